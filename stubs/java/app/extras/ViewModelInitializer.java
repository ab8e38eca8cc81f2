// Stand-in for lifecycle's ViewModelInitializer (2.5+): a model class paired with the function that creates it.
package app.extras;

import androidx.lifecycle.ViewModel;

import java.util.function.Function;

public final class ViewModelInitializer {
    public final Class<?> modelClass;
    public final Function<Extras, ViewModel> initializer;

    public ViewModelInitializer(Class<?> modelClass, Function<Extras, ViewModel> initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
