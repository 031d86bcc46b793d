// Stand-in for the short name of androidx.lifecycle.AndroidViewModel.
package b.r;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class a_2 extends AndroidViewModel {
    public a_2(Application application) {
        super(application);
    }
}
