/*
 * Runtime-retained type annotation that holds optional deployment settings; any attribute left out
 * takes its default, so copying by value is on unless disabled.
 */
package oracle.j2ee.ejb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface StatefulDeployment
{
  public String location()
    default "";
  
  public int maxInstances()
    default 0;
  
  public boolean copyByValue()
    default true;
  
  public int callTimeout()
    default 90000;
  
  public int maxTransactionRetries()
    default 0;
  
  public int transactionRetryWait()
    default 60;
  
  public String persistenceFileName()
    default "";
  
  public String replicationType()
    default "";
  
  public int timeout()
    default 1800;
  
  public int idletime()
    default 300;
  
  public int memoryThreshold()
    default 80;
  
  public int maxInstancesThreshold()
    default 90;
  
  public int resourceCheckInterval()
    default 180;
  
  // This is the only negative default; every other numeric attribute here defaults to zero or
  // above.
  public int passivateCount()
    default -1;
}
