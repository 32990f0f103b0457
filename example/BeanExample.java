/*
 * Reads the container annotations off three sample beans by reflection and prints each bean's
 * kind, name, deployment settings and callback listener, then calls CartBean.add through a chain
 * of interceptors. The chain lists the class-level interceptors in written order, then the one the
 * method names. Chain hands itself to each interceptor's @AroundInvoke method, so every proceed()
 * moves one step along a shared iterator. Parameters replaced by one interceptor are what later
 * interceptors and the bean method see.
 */
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.*;
import javax.ejb.*;
import oracle.j2ee.ejb.*;

/**
 * Annotated beans below, and a tiny container that reads them and calls a method through its interceptors.
 */
public class BeanExample
{
  public static void main(String[] args)
    throws Exception
  {
    for (Class<?> bean : new Class<?>[] {CartBean.class, ShopperBean.class, OrderListener.class})
    {
      System.out.println(bean.getSimpleName());
      Stateless stateless = bean.getAnnotation(Stateless.class);
      Stateful stateful = bean.getAnnotation(Stateful.class);
      // No annotation names the message-driven kind: here a bean with neither is one.
      System.out.println("  kind: " + (stateless != null ? "stateless" : stateful != null ? "stateful" : "message-driven"));
      if (stateless != null || stateful != null)
      {
        System.out.println("  name: " + (stateless != null ? stateless.name() : stateful.name()));
      }
      for (Annotation settings : bean.getAnnotations())
      {
        // Only annotations from the oracle.j2ee.ejb package are dumped element by element;
        // Stateless, Stateful, Interceptors and CallbackListener come from javax.ejb and are not.
        if (settings.annotationType().getPackage().getName().equals("oracle.j2ee.ejb"))
        {
          // An annotation type's declared methods are its elements, and reflection returns them in
          // no fixed order, so the printed order may vary.
          for (Method element : settings.annotationType().getDeclaredMethods())
          {
            Object value = element.invoke(settings);
            // An element left out of the annotation returns its default and is marked as such; an
            // element with no default has a null getDefaultValue and is never marked.
            System.out.println("  " + element.getName() + " = " + value + (value.equals(element.getDefaultValue()) ? " (default)" : ""));
          }
        }
      }
      // The presence check comes first because getAnnotation returns null when the annotation is
      // absent.
      if (bean.isAnnotationPresent(CallbackListener.class))
      {
        System.out.println("  callback listener: " + bean.getAnnotation(CallbackListener.class).value().getSimpleName());
      }
    }
    Method add = CartBean.class.getMethod("add", String.class, int.class);
    // Arrays.asList is fixed-size, so it is copied into an ArrayList before the method-level
    // interceptor is appended.
    List<Class> interceptors = new ArrayList<>(Arrays.asList(CartBean.class.getAnnotation(Interceptors.class).value()));
    interceptors.add(add.getAnnotation(Interceptor.class).value());
    System.out.println("calling add(apple, 2) through " + interceptors);
    // Trace: Logging prints add[apple, 2], and UpperCase replaces the parameters with APPLE and 2.
    // Audit inherits log and prints Audit: add[APPLE, 2], and the bean returns 2 x APPLE.
    System.out.println("result: " + new Chain(new CartBean(), add, new Object[] {"apple", 2}, interceptors.iterator()).proceed());
  }
}

// Each proceed() runs the next interceptor's @AroundInvoke method; after the last, the bean's method.
class Chain
  implements InvocationContext
{
  Object bean;
  Method method;
  Object[] parameters;
  /**
   * Every nested proceed() call shares this iterator and it is never reset, so one Chain serves
   * one invocation.
   */
  Iterator<Class> interceptors;
  /**
   * One map travels through the whole chain, so entries put in by one interceptor are visible to
   * the later ones.
   */
  Map contextData = new HashMap();

  Chain(Object bean, Method method, Object[] parameters, Iterator<Class> interceptors)
  {
    this.bean = bean;
    this.method = method;
    this.parameters = parameters;
    this.interceptors = interceptors;
  }

  public Object getBean()
  {
    return bean;
  }

  public Method getMethod()
  {
    return method;
  }

  public Object[] getParameters()
  {
    return parameters;
  }

  public void setParameters(Object[] parameters)
  {
    // The replaced array is what later interceptors read and what the bean method finally
    // receives.
    this.parameters = parameters;
  }

  public EJBContext getEJBContext()
  {
    return null;
  }

  public Map getContextData()
  {
    return contextData;
  }

  public Object proceed()
    throws Exception
  {
    if (!interceptors.hasNext())
    {
      return method.invoke(bean, parameters);
    }
    Class<?> interceptor = interceptors.next();
    // getMethods includes inherited public methods, which is how Audit finds Logging's log.
    for (Method m : interceptor.getMethods())
    {
      if (m.isAnnotationPresent(AroundInvoke.class))
      {
        // A new interceptor instance is made for each call and receives this chain; its own
        // proceed() re-enters this method for the next step.
        return m.invoke(interceptor.getDeclaredConstructor().newInstance(), this);
      }
    }
    // An interceptor with no @AroundInvoke method is skipped and the chain moves on.
    return proceed();
  }
}

class Logging
{
  @AroundInvoke
  public Object log(InvocationContext ctx)
    throws Exception
  {
    System.out.println(getClass().getSimpleName() + ": " + ctx.getMethod().getName() + Arrays.toString(ctx.getParameters()));
    return ctx.proceed();
  }
}

class UpperCase
{
  @AroundInvoke
  public Object upper(InvocationContext ctx)
    throws Exception
  {
    // Expects a String first parameter and builds a two-element array, so any parameters beyond
    // the second are dropped.
    ctx.setParameters(new Object[] {((String) ctx.getParameters()[0]).toUpperCase(), ctx.getParameters()[1]});
    return ctx.proceed();
  }
}

class Audit extends Logging
{}

class CartCallbacks
{}

@Stateless(name = "Cart")
@StatelessDeployment(location = "ejb/Cart", maxInstances = 10, callTimeout = 30000L)
@Interceptors({Logging.class, UpperCase.class})
@CallbackListener(CartCallbacks.class)
class CartBean
{
  @Interceptor(Audit.class)
  public String add(String item, int count)
  {
    return count + " x " + item;
  }
}

@Stateful(name = "Shopper")
@StatefulDeployment(timeout = 600, replicationType = "inMemory")
class ShopperBean
{}

@MessageDrivenDeployment(destinationLocation = "jms/Orders", listenerThreads = 4)
class OrderListener
{}
