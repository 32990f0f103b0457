/*
 * Contract for an intercepted call that exposes the target object, the reflected method,
 * replaceable arguments, an EJB context and a data map.
 */
package javax.ejb;

import java.lang.reflect.Method;
import java.util.Map;

public abstract interface InvocationContext
{
  public abstract Object getBean();
  
  public abstract Method getMethod();
  
  public abstract Object[] getParameters();
  
  public abstract void setParameters(Object[] parameters);
  
  public abstract EJBContext getEJBContext();
  
  public abstract Map getContextData();
  
  public abstract Object proceed()
    throws Exception;
}
