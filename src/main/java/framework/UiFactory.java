package framework;

/** The name catmouseg gives {@link ButtonFactory}. */
public class UiFactory extends ButtonFactory {
}
