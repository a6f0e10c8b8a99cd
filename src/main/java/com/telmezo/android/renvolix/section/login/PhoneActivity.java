/*
 * Hosts the phone-number login flow. onCreate reads the launch extras, copies them into the
 * LoginViewModel obtained through FragmentNavigator, and shows one starting fragment in
 * R.id.fragment_container chosen from those flags. The Companion launchers each fill a different
 * combination of extras, so the launcher used decides which screen opens first. The extras must be
 * read before the view model is configured and the fragment is picked, since both use the
 * resulting fields. Every fragment gets referParams, which stays null unless a REFER extra was
 * supplied.
 */
package com.telmezo.android.renvolix.section.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.common.baseview.KaraFragment;
import com.telmezo.android.renvolix.utils.FragmentNavigator;
import com.telmezo.android.renvolix.widget.ActivityResultHandler;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Holds a single "refer" entry copied from the REFER extra. It stays null when the extra is
     * absent or null, and is passed to the fragments that way.
     */
    private HashMap<String, String> referParams;
    private boolean ignore;
    private boolean hasPassword;
    private boolean reset;

    public LoginViewModel viewModel;

    public final LoginViewModel getViewModel() {
        LoginViewModel model = this.viewModel;
        return model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        Intent intent = PhoneActivity.this.getIntent();
        String refer;
        if (intent != null) {
            refer = intent.getStringExtra("REFER");
            if (refer != null) {
                intent = PhoneActivity.this.getIntent();
                referParams = MapsKt.hashMapOf(TuplesKt.to("refer", intent.getStringExtra("REFER")));
            }
        }

        intent = PhoneActivity.this.getIntent();
        if (intent != null) {
            this.ignore = intent.getBooleanExtra("IGNORE", false);
        }

        intent = PhoneActivity.this.getIntent();
        if (intent != null) {
            this.newUser = intent.getBooleanExtra("NEW_USER", false);
        }

        intent = PhoneActivity.this.getIntent();
        if (intent != null) {
            // Unlike the other flags, HAS_PWD defaults to true, so a launch without it treats the
            // user as having a password.
            this.hasPassword = intent.getBooleanExtra("HAS_PWD", true);
        }

        intent = PhoneActivity.this.getIntent();
        if (intent != null) {
            this.reset = intent.getBooleanExtra("RESET", false);
        }

        intent = PhoneActivity.this.getIntent();
        if (intent != null) {
            this.setPassword = intent.getBooleanExtra("SET_PWD", false);
        }

        viewModel = (LoginViewModel) FragmentNavigator.obtainViewModel(this, LoginViewModel.class, null, 2, null);
        LoginViewModel model = this.viewModel;
        Intent bindIntent = PhoneActivity.this.getIntent();
        model.setBind(bindIntent.getBooleanExtra("BIND", false));
        // The default dialing prefix is +86 when the app reports the China region and +81
        // otherwise.
        this.viewModel.setCountryCode(App.Companion.isChinaRegion()?"+86":"+81");
        this.viewModel.setHasPassword(this.hasPassword);
        this.viewModel.setReset(this.reset);
        this.viewModel.setNewUser(this.newUser);
        this.viewModel.setSettingPassword(this.setPassword);
        String phone = getIntent().getStringExtra("PHONE");
        KaraFragment fragment;
        // The branches are checked in the order RESET, SET_PWD, IGNORE, then the default. For
        // example, launchForReset sets both RESET and IGNORE, so it lands on the SMS screen
        // whatever newUser and hasPassword are. Without a PHONE extra, as with launch, the number
        // entry screen opens.
        if (phone == null) {
            fragment = (KaraFragment) PhoneNumberFragment.Companion.newInstance()
                    .withParams(this.referParams);
        } else  {
            if (this.reset) {
                this.viewModel.updatePhoneNumber(phone);
                fragment = (KaraFragment) PhoneSmsFragment.Companion.newInstance().withParams(this.referParams);
            } else if (this.setPassword) {
                this.viewModel.updatePhoneNumber(phone);
                fragment = (KaraFragment) PhonePasswordFragment.Companion.newInstance()
                        .withParams(this.referParams);
            } else if (this.ignore) {
                this.viewModel.updatePhoneNumber(phone);
                // Existing users with a password sign in; everyone else verifies by SMS.
                fragment = !this.newUser?(this.hasPassword?(KaraFragment) PhoneSignInFragment.Companion.newInstance()
                        .withParams(this.referParams):(KaraFragment) PhoneSmsFragment.Companion.newInstance()
                        .withParams(this.referParams)):(KaraFragment) PhoneSmsFragment.Companion.newInstance()
                        .withParams(this.referParams);
            } else {
                // Here the boolean from updatePhoneNumber decides the screen: true opens sign-in
                // and false opens number entry.
                LoginViewModel currentModel = this.viewModel;
                if (currentModel.updatePhoneNumber(phone)) {
                    fragment = (KaraFragment) PhoneSignInFragment.Companion.newInstance()
                            .withParams(this.referParams);
                } else {
                    fragment = (KaraFragment) PhoneNumberFragment.Companion
                            .newInstance().withParams(this.referParams);
                }
            }
        }

        FragmentNavigator.showFragment(this, (Fragment)fragment, R.id.fragment_container, false, null, 12, null);
    }

    private boolean newUser;
    private boolean setPassword;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to ActivityResultHandler after the base class has handled it.
        ActivityResultHandler.onActivityResult(requestCode, resultCode, data);
    }

    public static final class Companion {
        /**
         * Opens the flow with only BIND and REFER set. With no PHONE extra, the number entry
         * screen is shown first.
         */
        public final void launch(Context context, boolean bind, String refer) {
            Intent intent = new Intent(context, PhoneActivity.class);
            Intent it = intent;
            it.putExtra("BIND", bind);
            it.putExtra("REFER", refer);
            context.startActivity(it);
        }

        // Applies the default arguments selected by the bits of mask.
        public static void launch$default(
                com.telmezo.android.renvolix.section.login.PhoneActivity.Companion companion, Context context, boolean bind, String refer, int mask, Object marker) {
            // Bit value 2 marks bind as omitted and bit value 4 marks refer as omitted, so mask 6
            // results in launch(context, false, null). The marker argument is not used.
            if ((mask & 2) != 0) {
                bind = false;
            }

            if ((mask & 4) != 0) {
                refer = (String)null;
            }

            companion.launch(context, bind, refer);
        }

        /**
         * Sets both IGNORE and RESET, and because onCreate checks RESET first, this always opens
         * the SMS screen. newUser and hasPassword still reach the view model.
         */
        public final void launchForReset(Context context, String phoneNumber, boolean newUser, boolean hasPassword, String refer) {
            Intent intent = new Intent(context, PhoneActivity.class);
            Intent it = intent;
            it.putExtra("BIND", false);
            it.putExtra("PHONE", phoneNumber);
            it.putExtra("IGNORE", true);
            it.putExtra("NEW_USER", newUser);
            it.putExtra("REFER", refer);
            it.putExtra("HAS_PWD", hasPassword);
            it.putExtra("RESET", true);
            context.startActivity(it);
        }

        // Applies the default arguments selected by the bits of mask.
        public static void launchForReset$default(
                com.telmezo.android.renvolix.section.login.PhoneActivity.Companion companion, Context context, String phoneNumber, boolean newUser, boolean hasPassword, String refer, int mask, Object marker) {
            // Bit value 16 stands for the fifth parameter, refer, which then becomes null. All
            // other arguments are passed through as given.
            if ((mask & 16) != 0) {
                refer = (String)null;
            }

            companion.launchForReset(context, phoneNumber, newUser, hasPassword, refer);
        }

        /**
         * Leaves BIND, IGNORE and RESET unset, so they read as false and SET_PWD selects the
         * password screen.
         */
        public final void launchForSetPassword(Context context, String phoneNumber, String refer) {
            Intent intent = new Intent(context, PhoneActivity.class);
            Intent it = intent;
            it.putExtra("PHONE", phoneNumber);
            it.putExtra("REFER", refer);
            it.putExtra("SET_PWD", true);
            context.startActivity(it);
        }

        // Applies the default arguments selected by the bits of mask.
        public static void launchForSetPassword$default(
                com.telmezo.android.renvolix.section.login.PhoneActivity.Companion companion, Context context, String phoneNumber, String refer, int mask, Object marker) {
            // Bit value 4 marks refer, the third parameter, as omitted.
            if ((mask & 4) != 0) {
                refer = (String)null;
            }

            companion.launchForSetPassword(context, phoneNumber, refer);
        }

        /**
         * Puts the same extras as launchForReset except RESET, so onCreate takes the IGNORE
         * branch. With newUser false and hasPassword true the user gets sign-in, while newUser
         * true or hasPassword false leads to SMS.
         */
        public final void launchWithPhone(Context context, String phoneNumber, boolean newUser, boolean hasPassword, String refer) {
            Intent intent = new Intent(context, PhoneActivity.class);
            Intent it = intent;
            it.putExtra("BIND", false);
            it.putExtra("PHONE", phoneNumber);
            it.putExtra("IGNORE", true);
            it.putExtra("NEW_USER", newUser);
            it.putExtra("REFER", refer);
            it.putExtra("HAS_PWD", hasPassword);
            context.startActivity(it);
        }

        private Companion() {
        }

        /**
         * Builds the shared Companion instance from a null marker and only delegates to the
         * private constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
