// Stands in for android.databinding.DataBinderMapper (com.android.databinding:library runtime).
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinding(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinding(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
