/*
 * Runtime-retained type annotation that groups deployment settings as optional attributes, each
 * with a default, so a bare annotation applies every default.
 */
package oracle.j2ee.ejb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageDrivenDeployment
{
  // Instance and retry counts default to zero, listener threads to one, and the pool timeout and
  // retry interval to 60.
  public int maxInstances()
    default 0;
  
  public int minInstances()
    default 0;
  
  public int poolCacheTimeout()
    default 60;
  
  public String connectionFactoryLocation()
    default "";
  
  public String destinationLocation()
    default "";
  
  public String resourceAdapter()
    default "";
  
  public String subscriptionName()
    default "";
  
  public int listenerThreads()
    default 1;
  
  public int transactionTimeout()
    default 86400;
  
  public int dequeueRetryCount()
    default 0;
  
  public int dequeueRetryInterval()
    default 60;
}
