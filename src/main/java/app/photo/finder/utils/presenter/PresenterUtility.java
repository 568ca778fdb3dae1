package app.photo.finder.utils.presenter;

/**
 * The dependency that the screens' components hand to their presenters. No presenter uses it.
 */
public class PresenterUtility {
}
