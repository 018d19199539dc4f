// Stand-in for androidx.viewbinding.ViewBinding (the view binding runtime, which no registry here
// serves): only the member that the binding classes in com.renlalia.databinding implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
