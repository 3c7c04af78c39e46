/*
 * Serves a view model that was built beforehand: create checks the asked-for class against the
 * stored one and hands back the stored instance, never building a new one.
 */
package factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** Hands out one view model instance that the caller has already built. */
public class SingleViewModelFactory implements ViewModelProvider.Factory {

    private final Class<? extends ViewModel> modelClass;
    private final ViewModel instance;

    public <T extends ViewModel> SingleViewModelFactory(Class<T> modelClass, T instance) {
        this.modelClass = modelClass;
        this.instance = instance;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> requested) {
        // Passes when the request is the stored class or one of its supertypes; asking for a
        // subclass or an unrelated class throws.
        if (!requested.isAssignableFrom(modelClass)) {
            throw new IllegalArgumentException("Unknown view model " + requested.getName());
        }
        return (T) instance;
    }
}
