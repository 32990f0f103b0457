/*
 * Runtime-retained type annotation of optional pool and call settings; omitted attributes take
 * their defaults, with by-value copying enabled.
 */
package oracle.j2ee.ejb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface StatelessDeployment
{
  public String location()
    default "";
  
  public int maxInstances()
    default 0;
  
  public int minInstances()
    default 0;
  
  public int poolCacheTimeout()
    default 60;
  
  public boolean copyByValue()
    default true;
  
  // Declared long, unlike the int callTimeout in the stateful settings, so values beyond the int
  // range fit.
  public long callTimeout()
    default 90000L;
  
  public int maxTransactionRetries()
    default 0;
  
  public int transactionRetryWait()
    default 60;
}
