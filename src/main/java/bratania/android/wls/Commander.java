package bratania.android.wls;

/**
 * Base of the classes that carry out commands given to a service, such as {@link CommandHandler}.
 */
public abstract class Commander
{

}// Commander
