/*
 * Checks that the session, interceptor, callback and deployment annotations can be read at runtime
 * off nested sample beans, on both classes and methods. For omitted elements, the tests expect
 * defaults such as a pool cache timeout of 60 and a passivate count of -1. One test runs an
 * @AroundInvoke method by hand. In it, a dynamic proxy implements InvocationContext over a shared
 * parameter array, so the interceptor's parameter change reaches the bean method it proceeds to.
 */
package javax.ejb;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import oracle.j2ee.ejb.MessageDrivenDeployment;
import oracle.j2ee.ejb.StatefulDeployment;
import oracle.j2ee.ejb.StatelessDeployment;
import org.junit.Test;

// Reads the annotations off sample beans by reflection, as a container does.
public class AnnotationsTest
{
  /**
   * Passes on a one-element array, so it fits only single-String methods such as greet.
   */
  static class Shout
  {
    @AroundInvoke
    public Object shout(InvocationContext ctx)
      throws Exception
    {
      ctx.setParameters(new Object[] {((String) ctx.getParameters()[0]).toUpperCase()});
      return ctx.proceed();
    }
  }

  static class Audit
  {}

  @Stateless(name = "Cart")
  @Interceptors({Shout.class, Audit.class})
  @CallbackListener(Audit.class)
  @StatelessDeployment(location = "ejb/Cart", maxInstances = 5, callTimeout = 5000000000L)
  static class CartBean
  {
    @Interceptor(Shout.class)
    public String greet(String who)
    {
      return "Hello " + who;
    }
  }

  /**
   * Carries Interceptor on the class and Interceptors on the method, the reverse of CartBean, so
   * both placements get read.
   */
  @Stateful(name = "Shopper")
  @Interceptor(Audit.class)
  @StatefulDeployment(timeout = 60, callTimeout = 1000, replicationType = "inMemory")
  static class ShopperBean
  {
    @Interceptors({Audit.class, Shout.class})
    public void buy()
    {}
  }

  @Stateless
  static class UnnamedStateless
  {}

  @Stateful
  static class UnnamedStateful
  {}

  @MessageDrivenDeployment(destinationLocation = "jms/Orders", listenerThreads = 4)
  static class OrderListener
  {}

  @Test
  public void statelessNameIsRead()
  {
    assertEquals("Cart", CartBean.class.getAnnotation(Stateless.class).name());
    // With name omitted, the element's default is what is read back.
    assertEquals("", UnnamedStateless.class.getAnnotation(Stateless.class).name());
  }

  @Test
  public void statefulNameIsRead()
  {
    assertEquals("Shopper", ShopperBean.class.getAnnotation(Stateful.class).name());
    assertEquals("", UnnamedStateful.class.getAnnotation(Stateful.class).name());
  }

  @Test
  public void interceptorsAreReadInWrittenOrderOnClassesAndMethods()
    throws Exception
  {
    assertEquals(Audit.class, ShopperBean.class.getAnnotation(Interceptor.class).value());
    assertEquals(Shout.class, CartBean.class.getMethod("greet", String.class).getAnnotation(Interceptor.class).value());
    // The array comes back in the order written in the annotation.
    assertArrayEquals(new Class[] {Shout.class, Audit.class}, CartBean.class.getAnnotation(Interceptors.class).value());
    assertArrayEquals(new Class[] {Audit.class, Shout.class}, ShopperBean.class.getMethod("buy").getAnnotation(Interceptors.class).value());
  }

  @Test
  public void aroundInvokeMethodRunsWithTheContextHandedIn()
    throws Exception
  {
    final CartBean bean = new CartBean();
    final Method method = CartBean.class.getMethod("greet", String.class);
    // A one-slot outer array lets the lambda, which can only capture effectively final locals,
    // swap in the array Shout sets.
    final Object[][] parameters = {{"ann"}};
    // The container's context, answering the members that Shout calls.
    InvocationContext ctx = (InvocationContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {InvocationContext.class}, (proxy, called, args) ->
    {
      if (called.getName().equals("setParameters"))
      {
        parameters[0] = (Object[]) args[0];
      }
      // proceed runs greet with the current parameters. Every other call, getParameters included,
      // gets that array back; the value returned for the void setParameters is ignored.
      return called.getName().equals("proceed") ? method.invoke(bean, parameters[0]) : parameters[0];
    });
    Class interceptor = method.getAnnotation(Interceptor.class).value();
    Object result = null;
    // There is no break, so if several methods carried @AroundInvoke the last one found would
    // decide result; Shout has one.
    for (Method m : interceptor.getMethods())
    {
      if (m.isAnnotationPresent(AroundInvoke.class))
      {
        result = m.invoke(interceptor.newInstance(), ctx);
      }
    }
    // Trace: Shout upper-cases ann to ANN, then proceed calls greet, which returns Hello ANN.
    assertEquals("Hello ANN", result);
  }

  @Test
  public void callbackListenerIsRead()
  {
    assertEquals(Audit.class, CartBean.class.getAnnotation(CallbackListener.class).value());
  }

  @Test
  public void statelessDeploymentReadsGivenValuesAndDefaults()
  {
    StatelessDeployment d = CartBean.class.getAnnotation(StatelessDeployment.class);
    assertEquals("ejb/Cart", d.location());
    assertEquals(5, d.maxInstances());
    // The value exceeds the int range, so callTimeout must be a long element.
    assertEquals(5000000000L, d.callTimeout());
    // CartBean sets neither poolCacheTimeout nor copyByValue, so both come from the annotation's
    // defaults.
    assertEquals(60, d.poolCacheTimeout());
    assertTrue(d.copyByValue());
  }

  @Test
  public void statefulDeploymentReadsGivenValuesAndDefaults()
  {
    StatefulDeployment d = ShopperBean.class.getAnnotation(StatefulDeployment.class);
    assertEquals(60, d.timeout());
    assertEquals(1000, d.callTimeout());
    assertEquals("inMemory", d.replicationType());
    // ShopperBean does not set passivateCount, so -1 is its default.
    assertEquals(-1, d.passivateCount());
  }

  @Test
  public void messageDrivenDeploymentReadsGivenValuesAndDefaults()
  {
    MessageDrivenDeployment d = OrderListener.class.getAnnotation(MessageDrivenDeployment.class);
    assertEquals("jms/Orders", d.destinationLocation());
    assertEquals(4, d.listenerThreads());
    // OrderListener does not set transactionTimeout, so 86400 is its default.
    assertEquals(86400, d.transactionTimeout());
  }
}
