// Stands in for android.databinding.DataBinderMapper (com.android.databinding:library runtime).
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinding(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinding(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root view's "layout/NAME_0" tag, 0 when the tag is not this mapper's. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id, null when unknown. */
    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
