/*
 * Runtime-retained annotation for types whose single required value names a class, readable
 * through reflection.
 */
package javax.ejb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface CallbackListener
{
  public Class value();
}
