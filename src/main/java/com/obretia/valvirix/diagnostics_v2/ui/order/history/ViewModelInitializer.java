/*
 * Supplies the lazy initializer for BookingHistory's view model. Each invoke asks Koin to resolve
 * a BookingViewModel against the activity's ViewModelStore, creation extras and Koin scope. The
 * qualifier, extras producer and parameters are stored as given and passed through, and any of
 * them may be null.
 */
package com.obretia.valvirix.diagnostics_v2.ui.order.history;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import viewmodel.BookingViewModel;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.viewmodel.GetViewModelKt;

// Resolves the BookingViewModel through Koin for the given activity
public final class ViewModelInitializer extends Lambda implements Function0 {
    /**
     * Only the activity has to be non-null, because invoke reads its store, default extras and
     * scope.
     */
    final ComponentActivity activity;
    final Qualifier qualifier;
    final Function0 extrasProducer;
    final Function0 parameters;

    public ViewModelInitializer(ComponentActivity activity, Qualifier qualifier, Function0 extrasProducer, Function0 parameters) {
        super(0);
        this.activity = activity;
        this.qualifier = qualifier;
        this.extrasProducer = extrasProducer;
        this.parameters = parameters;
    }

    @Override
    public final ViewModel invoke() {
        ComponentActivity componentActivity = this.activity;
        Qualifier qualifier = this.qualifier;
        Function0 producer = this.extrasProducer;
        Function0 parameters = this.parameters;
        ViewModelStore viewModelStore = componentActivity.getViewModelStore();
        CreationExtras defaultViewModelCreationExtras;
        // Extras come from the producer only when one is given and it returns non-null. Otherwise
        // the activity's defaults are used. With the null producer BookingHistory passes, the
        // defaults are always taken.
        if (producer == null || (defaultViewModelCreationExtras = (CreationExtras) producer.invoke()) == null) {
            defaultViewModelCreationExtras = componentActivity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        }
        // Resolution uses the Koin scope tied to this activity, so its scoped definitions are
        // visible to the view model factory.
        Scope scope = AndroidKoinScopeExtKt.getKoinScope(componentActivity);
        // The target type is given to Koin as a KClass built from the Java class.
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(BookingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        // The qualifier and the parameters producer go to Koin unchanged, so a null qualifier
        // leaves the choice to the unqualified definition.
        return GetViewModelKt.resolveViewModel(viewModelClass, viewModelStore, null, defaultViewModelCreationExtras, qualifier, scope, parameters);
    }
}
