package javax.ejb;

/**
 * What InvocationContext.getEJBContext() returns; it declares no members.
 */
public abstract interface EJBContext
{}
