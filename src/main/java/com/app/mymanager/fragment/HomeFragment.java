package com.app.mymanager.fragment;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.mymanager.callbacks.HomeAppClickHandler;
import app.data.prefs.UserPreferences;
import app.listener.DialogDismissListener;
import app.listener.HomeSignOutListener;
import app.model2.User;
import app.user.viewmodel.UserViewModel;
import app.util.AppUtils;

import c.b.c.adapters.AppCardAdapter;

import com.app.mymanager.R;

import java.util.Arrays;
import java.util.List;

/**
 * The hub's home screen: a grid of the sub-apps' cards. Without a signed-in user it sends the user
 * to the sign-in screen.
 */
public class HomeFragment extends Fragment {

    /** The grid's card listener (HomeAppClickHandler). */
    public interface OnAppClickListener {
    }

    /** Something that acts for the home screen (HomeFragmentRef). */
    public interface Callback {
    }

    // The cards in grid order; the empty name is the rate-us card.
    public static final List<String> APP_NAMES = Arrays.asList(
            "Account Manager", "Personal Notes", "Remind Me", "Schedule Manager", "", "Expense Manager");

    // The request code of the device credential check that the app lock asks for.
    private static final int CONFIRM_CREDENTIAL_REQUEST_CODE = 1003;

    // The signed-in user, read in onViewCreated; HomeSignOutListener reads its login type.
    public User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // BACK on home asks for a rating once the review prompt is due, and leaves otherwise.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (AppUtils.shouldShowReviewPrompt(requireContext())) {
                    Navigation.findNavController(requireView()).navigate(R.id.nav_rate_us);
                } else {
                    requireActivity().finish();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mm_fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long userId = UserPreferences.getInstance(requireContext()).getUserId();
        if (userId == 0) {
            Navigation.findNavController(view).navigate(R.id.nav_login);
            return;
        }
        ((AppCompatActivity) requireActivity()).getSupportActionBar().show();
        // With the app lock on, the device credential is asked for once per opening of the app.
        if (Boolean.TRUE.equals(AppUtils.pendingParams.get("app_lock_first_time"))
                && UserPreferences.getInstance(requireContext()).context
                .getSharedPreferences("com.app.mymanager.user_info", Context.MODE_PRIVATE).getBoolean("APP_LOCK", false)) {
            AppUtils.pendingParams.put("app_lock_first_time", Boolean.FALSE);
            KeyguardManager keyguardManager = (KeyguardManager) requireContext().getSystemService(Context.KEYGUARD_SERVICE);
            // Null where the device has no screen lock any more: the user goes in.
            Intent intent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
            if (intent != null) startActivityForResult(intent, CONFIRM_CREDENTIAL_REQUEST_CODE);
        }
        try {
            currentUser = new ViewModelProvider(requireActivity()).get(UserViewModel.class).getUser(userId);
        } catch (Exception e) {
            Log.e("HomeFragment", "Reading the user failed: ", e);
        }
        // The explore reminder is armed from home; its receiver arms the next one.
        AppUtils.scheduleExploreAlarm(requireContext());

        RecyclerView appsView = view.findViewById(R.id.rv_apps);
        appsView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        appsView.setAdapter(new AppCardAdapter(APP_NAMES, new HomeAppClickHandler(this)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the device credential lets the user in; any other result closes the app.
        if (requestCode == CONFIRM_CREDENTIAL_REQUEST_CODE && resultCode != Activity.RESULT_OK) {
            requireActivity().finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mm_home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_sign_out) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.mm_sign_out)
                    .setMessage(R.string.mm_sign_out_message)
                    .setPositiveButton("YES", new HomeSignOutListener(this))
                    .setNegativeButton("NO", new DialogDismissListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
