// Stand-in for the short name of the View.OnClickListener that
// androidx.navigation.Navigation.createNavigateOnClickListener(int, Bundle) builds: a click navigates
// to the destination or action from the clicked view.
package b.v;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

public class q implements View.OnClickListener {
    private final int destinationId;
    private final Bundle arguments;

    public q(int destinationId, Bundle arguments) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }

    @Override
    public void onClick(View view) {
        Navigation.findNavController(view).navigate(destinationId, arguments);
    }
}
