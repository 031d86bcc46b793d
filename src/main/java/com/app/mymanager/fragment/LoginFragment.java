/*
 * Presents a login screen with Google and Facebook buttons and a terms-and-privacy line, starts
 * the chosen sign-in flow in onClick and handles its outcome in onActivityResult. onCreateView
 * builds the Google sign-in client and the Facebook callback manager, and onViewCreated attaches
 * the click listeners, so onClick only runs after both exist. The chosen provider is recorded
 * under "login_type" in AppUtils.pendingParams. A successful Google sign-in also adds
 * "google_data" and "is_login" there before moving to the mobile-number screen. Results with
 * request code 111 go to the Google branch, and every other code goes to the Facebook callbacks
 * registered during the click.
 */
package com.app.mymanager.fragment;

import android.accounts.Account;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.listener.LoginFragmentRef;
import app.util.AppUtils;

import c.d.h0.x;
import c.d.k0.i0;
import c.d.l0.o;
import c.d.l0.q;
import c.d.l0.r;
import c.d.l0.t;
import c.d.y;
import c.f.b.c.b.a.d.c.h_2;

import com.app.mymanager.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.DefaultAudience;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment implements View.OnClickListener {

    public MaterialButton googleLoginButton;
    public MaterialButton facebookLoginButton;
    public TextView tosTextView;
    public GoogleSignInClient googleSignInClient;
    public CallbackManager callbackManager;
    /**
     * Time in milliseconds of the last BACK press. It starts at 0, so the first press always shows
     * the toast, and it is updated on every press, including the one that finishes the activity.
     */
    public long lastBackPressedTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A second BACK press within two seconds closes the activity
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Example: a press at 10,000 ms followed by one at 11,500 ms finishes the
                // activity, since 12,000 > 11,500; a second press at 12,500 ms only shows the
                // toast again and restarts the window.
                if (lastBackPressedTime + 2000L > System.currentTimeMillis()) {
                    requireActivity().finish();
                } else {
                    AppUtils.showToast(requireContext(), "Press BACK again to exit");
                }
                lastBackPressedTime = System.currentTimeMillis();
            }
        };
        // With this fragment as lifecycle owner, the callback is active only while the fragment is
        // at least started, and it is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mm_fragment_login, container, false);

        googleLoginButton = view.findViewById(R.id.btn_login_with_google_login);
        facebookLoginButton = view.findViewById(R.id.btn_login_with_facebook_login);
        tosTextView = view.findViewById(R.id.tv_tc);

        GoogleSignInOptions defaultOptions = GoogleSignInOptions.q;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        // The default scopes are copied into a new set, so the additions and the removal below act
        // on this copy and are then passed to the new options.
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.c_4);
        boolean serverAuthCodeRequested = defaultOptions.f;
        boolean forceCodeForRefreshToken = defaultOptions.g;
        boolean idTokenRequested = defaultOptions.e;
        String serverClientId = defaultOptions.h;
        Account account = defaultOptions.d;
        String hostedDomain = defaultOptions.i;
        Map<Integer, c.f.b.c.b.a.d.c.a_2> extensions = GoogleSignInOptions.h(defaultOptions.j);
        String logSessionId = defaultOptions.k;
        scopes.add(GoogleSignInOptions.l);
        scopes.add(GoogleSignInOptions.m);
        // When scope p is present, scope o is dropped, so the two never end up together in the
        // final set.
        if (scopes.contains(GoogleSignInOptions.p)) {
            Scope replacedScope = GoogleSignInOptions.o;
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope);
            }
        }
        // After the two additions above the set can never be empty, so this adds scope n whenever
        // an ID token is requested, whatever the account is.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.n);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);

        Context context = requireContext();
        googleSignInClient = new GoogleSignInClient(context, gso);

        // It is created as a CallbackManagerImpl because both onClick and onActivityResult cast it
        // to that class; the click path throws a FacebookException for any other type.
        callbackManager = new CallbackManagerImpl();

        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // getSupportActionBar() returns null when the activity has no action bar, so this line
        // needs a host activity that supplies one.
        activity.getSupportActionBar().hide();

        return view;
    }

    @Override
    public void onClick(View view) {

        if (view == googleLoginButton) {

            if (AppUtils.isNetworkConnected(requireContext())) {

                // The provider is stored before sign-in starts; the mobile-number screen reads
                // this key to choose between the Google and Facebook data.
                AppUtils.pendingParams.put("login_type", "Google");

                GoogleSignInClient client = googleSignInClient;
                Context context = client.a;
                Intent signInIntent;
                // The intent depends on the value found at index c() - 1 of h_2.a: 1 adds the
                // APPAUTH_SIGN_IN action, 2 keeps the intent from h_2.a(context, options) as is,
                // and any other value adds NO_IMPL.
                switch (c.f.b.c.b.a.d.h_2.a[client.c() - 1]) {
                    case 1:
                        {
                            GoogleSignInOptions options = (GoogleSignInOptions) client.c_4;
                            h_2.a.a("getFallbackSignInIntent()");
                            signInIntent = h_2.a(context, options);
                            signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                            break;
                        }
                    case 2:
                        signInIntent = h_2.a(context, (GoogleSignInOptions) client.c_4);
                        break;
                    default:
                        {
                            GoogleSignInOptions options = (GoogleSignInOptions) client.c_4;
                            h_2.a.a("getNoImplementationSignInIntent()");
                            signInIntent = h_2.a(context, options);
                            signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                            break;
                        }
                }
                startActivityForResult(signInIntent, 111);

            } else {
                AppUtils.showToast(requireContext(), "Internet is Not Available");
            }
        }

        if (view == facebookLoginButton) {

            if (AppUtils.isNetworkConnected(requireContext())) {

                AppUtils.pendingParams.put("login_type", "Facebook");

                CallbackManagerImpl.b_2 loginBehavior = CallbackManagerImpl.b_2.Login;

                LoginBehavior behavior = LoginBehavior.NATIVE_WITH_FALLBACK;
                Fragment fragment = this;

                LoginManager loginManager = LoginManager.a();

                // The permissions are fixed. Each one is passed to LoginManager.b, and the click
                // throws a FacebookException naming the first permission for which that check
                // returns true.
                Collection<String> permissions = Arrays.asList("public_profile", "email");
                i0.c(fragment, "fragment");
                if (permissions != null) {
                    for (String permission : permissions) {
                        if (LoginManager.b(permission)) {
                            throw new FacebookException(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization", permission));
                        }
                    }
                }

                HashSet<y> loggingBehaviors = c.d.n.a;
                i0.e();
                String applicationId = c.d.n.c_4;
                // The request built here carries the behavior, an unmodifiable copy of the
                // permissions, the FRIENDS audience, "rerequest", c.d.n.c_4 and a fresh random
                // UUID. It later travels in the intent extras.
                o.d_2 loginConfig = new o.d_2(behavior,
                        Collections.unmodifiableSet(
                                permissions != null ? new HashSet<String>(permissions) : new HashSet<String>()
                        ),
                        DefaultAudience.FRIENDS,
                        "rerequest",
                        applicationId,
                        UUID.randomUUID().toString());
                loginConfig.g = c.d.a_2.c();

                q loginLogger = c.d.i0.a_2.a(requireActivity());
                // Start-of-login logging happens only when a logger comes back. A JSONException
                // while building the extras is swallowed, so the event can still be sent without
                // "6_extras", and it is sent only when c.d.n.a() returns true.
                if (loginLogger != null) {
                    Bundle loggingBundle = q.b(loginConfig.f);
                    try {
                        JSONObject extras = new JSONObject();
                        extras.put("login_behavior", loginConfig.b.toString());
                        extras.put("request_code", o.j());
                        extras.put("permissions", TextUtils.join(",", loginConfig.c_4));
                        extras.put("default_audience", loginConfig.d.toString());
                        extras.put("isReauthorize", loginConfig.g);
                        String facebookVersion = loginLogger.c;
                        if (facebookVersion != null) {
                            extras.put("facebookVersion", facebookVersion);
                        }
                        loggingBundle.putString("6_extras", extras.toString());
                    } catch (JSONException e) {
                    }
                    x appEventsLogger = loginLogger.a;
                    if (c.d.n.a()) {
                        appEventsLogger.a.f("fb_mobile_login_start", null, loggingBundle);
                    }
                }

                // The static callback is added only if none exists yet for this request code, so
                // the first one registered stays in the shared map. The class lock is also taken
                // when onActivityResult reads that map.
                int requestCode = loginBehavior.f();
                t staticCallback = new t(loginManager);
                Map<Integer, CallbackManagerImpl.a_2> staticCallbacks = CallbackManagerImpl.b;
                synchronized (CallbackManagerImpl.class) {
                    i0.c(staticCallback, "callback");
                    if (!CallbackManagerImpl.b.containsKey(requestCode)) {
                        CallbackManagerImpl.b.put(requestCode, staticCallback);
                    }
                }

                // The intent targets FacebookActivity, uses the login behavior's name as its
                // action, and puts the request under "request" inside a bundle extra.
                Intent loginIntent = new Intent();
                HashSet<y> activeLoggingBehaviors = c.d.n.a;
                i0.e();
                loginIntent.setClass(c.d.n.j, FacebookActivity.class);
                loginIntent.setAction(loginConfig.b.toString());
                Bundle requestBundle = new Bundle();
                requestBundle.putParcelable("request", loginConfig);
                loginIntent.putExtra("com.facebook.LoginFragment:Request", requestBundle);
                i0.e();
                // started stays false if no activity resolves for the intent or if starting it
                // throws ActivityNotFoundException. In that case the failure is reported through
                // loginManager.c with ERROR and the exception is rethrown out of onClick, so the
                // per-manager callback below is never registered.
                boolean started = false;
                if (c.d.n.j.getPackageManager().resolveActivity(loginIntent, 0) != null) {
                    try {
                        startActivityForResult(loginIntent, o.j());
                        started = true;
                    } catch (ActivityNotFoundException e) {
                    }
                }
                if (!started) {
                    FacebookException exception = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                    loginManager.c(requireActivity(), o.e_2.b_2.ERROR, null, exception, false, loginConfig);
                    throw exception;
                }

                // Once the intent has started, a callback built from this LoginManager and a
                // LoginFragmentRef for this fragment is stored in this fragment's own manager
                // under loginBehavior.f(). It replaces any entry left by an earlier click.
                LoginManager callbackLoginManager = LoginManager.a();
                CallbackManager callbackManager = this.callbackManager;
                LoginFragmentRef ref = new LoginFragmentRef(this);

                Objects.requireNonNull(callbackLoginManager);
                if (!(callbackManager instanceof CallbackManagerImpl)) {
                    throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
                }
                CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl) callbackManager;
                r loginCallback = new r(callbackLoginManager, ref);
                i0.c(loginCallback, "callback");
                callbackManagerImpl.a.put(loginBehavior.f(), loginCallback);
            } else {
                AppUtils.showToast(requireContext(), "Internet is Not Available");
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The text must contain "Terms", a later "and", and "Privacy". The Terms link runs from
        // "Terms" to one character before the first "and", and the Privacy link runs from
        // "Privacy" to the end. If a word is missing, indexOf gives -1 and setSpan throws.
        String tcStr = getResources().getString(R.string.mm_tc);

        SpannableString ss = new SpannableString(tcStr);
        ClickableSpan termsAndConditionSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigation.findNavController(getView()).navigate(R.id.nav_terms_and_conditions, null, null);
            }
        };
        ss.setSpan(termsAndConditionSpan, tcStr.indexOf("Terms"), tcStr.indexOf("and") - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan PolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigation.findNavController(getView()).navigate(R.id.nav_privacy_policy, null, null);
            }
        };
        ss.setSpan(PolicySpan, tcStr.indexOf("Privacy"), tcStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tosTextView.setText(ss);
        // LinkMovementMethod lets taps on the ClickableSpans reach their onClick; without it the
        // text would show but not respond.
        tosTextView.setMovementMethod(LinkMovementMethod.getInstance());
        tosTextView.setLinkTextColor(getResources().getColor(R.color.mm_colorPrimary));

        googleLoginButton.setOnClickListener(this);
        facebookLoginButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Google result is rebuilt from the intent extras. With no data the status is
        // Status.h, with an account present it is Status.f, and otherwise the extra status is
        // used, falling back to Status.h when it is absent.
        if (requestCode == 111) {
            c.f.b.c.d.n.a_2 logger = h_2.a;
            GoogleSignInResult signInResultFromIntent;
            if (data == null) {
                signInResultFromIntent = new GoogleSignInResult(null, Status.h);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (googleSignInAccount != null) {
                    signInResultFromIntent = new GoogleSignInResult(googleSignInAccount, Status.f);
                } else {
                    if (status == null) {
                        status = Status.h;
                    }
                    signInResultFromIntent = new GoogleSignInResult(null, status);
                }
            }
            GoogleSignInAccount signedInAccount = signInResultFromIntent.c;
            Task<GoogleSignInAccount> signInTask;
            // A task holding the account is built only when the status's g() is true and an
            // account exists; otherwise the task is built from the status.
            // getResult(ApiException.class) rethrows an ApiException the task failed with, and a
            // null account or a caught ApiException shows the same toast.
            if (signInResultFromIntent.b.g() && signedInAccount != null) {
                signInTask = c.f.b.c.c.a_2.I(signedInAccount);
            } else {
                signInTask = c.f.b.c.c.a_2.H(c.f.b.c.c.a_2.J(signInResultFromIntent.b));
            }
            try {
                GoogleSignInAccount account = (GoogleSignInAccount) signInTask.getResult(ApiException.class);
                if (account != null) {
                    // The mobile-number screen reads this account back when "login_type" is
                    // "Google".
                    AppUtils.pendingParams.put("google_data", account);
                    AppUtils.pendingParams.put("is_login", true);

                    Navigation.findNavController(getView()).navigate(R.id.nav_mobile_number, null, null);

                } else {
                    Toast.makeText(requireContext(), "Google sign in failed.", Toast.LENGTH_LONG).show();
                }
            } catch (ApiException e) {
                Toast.makeText(requireContext(), "Google sign in failed.", Toast.LENGTH_LONG).show();
                Log.e("LoginFragment", "handleSingInResult: ", e);
            }
        } else {
            // Facebook results go to the instance callback first, then to the static one
            CallbackManagerImpl.a_2 callback = ((CallbackManagerImpl) callbackManager).a.get(requestCode);
            if (callback != null) {
                callback.a(resultCode, data);
            } else {
                CallbackManagerImpl.a_2 staticCallback;
                synchronized (CallbackManagerImpl.class) {
                    staticCallback = CallbackManagerImpl.b.get(requestCode);
                }
                if (staticCallback != null) {
                    staticCallback.a(resultCode, data);
                }
            }
        }
    }
}
