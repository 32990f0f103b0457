/*
 * Runtime-retained type annotation whose only attribute, name, is optional and blank unless
 * supplied.
 */
package javax.ejb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Stateless
{
  public String name()
    default "";
}
