/*
 * Shows a dialog that checks two overlay permissions and reports them through ResultCallback: the
 * system draw-over-other-apps permission and, on MIUI, the app-op for the same window type.
 * onViewCreated styles the window and binds views and listeners. onResume then detects MIUI, sets
 * both flags, and switches each row between a settings button and a done icon. The miuiGranted and
 * drawOverGranted fields are shared with the listener classes, which read them and pass them on. A
 * runtime-permission path runs methods annotated with the request code after a full grant, and
 * offers the app settings dialog after a permanent denial.
 */
package app.permission.overlay;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.permissions.PermissionCallbacks;

import valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;

public class OverlayPermissionFragment extends DialogFragment implements PermissionCallbacks {
    /**
     * The view fields are null until onViewCreated binds them, and onResume and the listeners use
     * them without null checks.
     */
    public LinearLayout miuiPermissionLayout;
    public LinearLayout miuiPermissionImage;

    public LinearLayout drawOverLayout;
    public ImageView dialogCancelButton;
    public ImageView drawOverSettingButton;
    public ImageView miuiSettingButton;
    public ImageView dialogOkButton;
    public ImageView drawOverDoneIcon;

    public ImageView miuiDoneIcon;

    /**
     * Both flags start false and are rewritten on every onResume. Off MIUI, miuiGranted is forced
     * true so only the draw-over permission decides.
     */
    public boolean drawOverGranted = false;
    public boolean miuiGranted = false;

/**
 * May stay null when the fragment is rebuilt and its host does not implement ResultCallback; every
 * listener then reports nothing.
 */
public ResultCallback callback;
/**
 * Read only by the MIUI app-op check in onResume.
 */
public Context context;

/**
 * Fragments rebuilt through this constructor, as after a rotation, take their context and the
 * host's callback in onAttach.
 */
public OverlayPermissionFragment(){

}
    /**
     * Values set here win, because onAttach fills only fields that are still null.
     */
    public OverlayPermissionFragment(Context context, ResultCallback callback){
        this.context=context;
        this.callback=callback;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 88 is the request code used by drawOverClick. The button stays enabled only while the
        // permission is still missing.
        if (requestCode == 88) {
            ImageView settingButton = drawOverSettingButton;
            // Only the enabled state changes here. Visibility and drawOverGranted are refreshed by
            // onResume, which runs after the settings screen returns.
            settingButton.setEnabled(!Settings.canDrawOverlays(requireContext()));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (this.context == null) {
            this.context = context;
        }
        // The host activity becomes the callback only when none was passed in, as happens after
        // the system recreates the fragment through the no-argument constructor.
        if (this.callback == null && context instanceof ResultCallback) {
            this.callback = (ResultCallback) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onViewCreated looks up every view this class uses from this layout.
        return inflater.inflate(R.layout.select_img_bottom_sheet, container, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }



    @Override
    public final void onResume() {
        super.onResume();
        // Only MIUI reports a UI version through this system property.
        BufferedReader bufferedReader = null;
        Process process = null;
        String miuiVersion;
        try {
            // Runs getprop and reads its first output line. An empty line or an IOException leaves
            // miuiVersion empty or null, and both count as not MIUI.
            process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            miuiVersion = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            miuiVersion = null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                // Destroying the process in finally ends it whether or not reading succeeded.
                process.destroy();
            }
        }
        // Off MIUI the MIUI row is hidden and miuiGranted is set true, so the reported pair then
        // depends only on the draw-over permission.
        if (!TextUtils.isEmpty(miuiVersion)){
            drawOverLayout.setVisibility(View.GONE);
            miuiPermissionLayout.setVisibility(View.VISIBLE);
            miuiPermissionImage.setVisibility(View.VISIBLE);
            Context con=context;
            boolean granted;
            try {
                AppOpsManager appOpsManager = (AppOpsManager) con.getSystemService(Context.APP_OPS_SERVICE);
                // checkOp(int op, int uid, String package) is called by reflection. Any failure,
                // such as a missing method, a failed invoke or a null service, counts as not
                // granted. Outside an incoming binder call, Binder.getCallingUid returns this
                // process's own uid.
                Method checkOpMethod = AppOpsManager.class.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                // 24 is AppOpsManager.OP_SYSTEM_ALERT_WINDOW
                granted=((Integer) checkOpMethod.invoke(appOpsManager, 24, Binder.getCallingUid(),con.getApplicationContext().getPackageName())).intValue() == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                granted=false;
            }
            // Granted hides the MIUI settings button and shows the done icon, and not granted does
            // the reverse, so the row shows exactly one of them.
            if(granted) {

                miuiSettingButton.setVisibility(View.GONE);
                miuiDoneIcon.setVisibility(View.VISIBLE);
                miuiGranted=true;


            } else {

                miuiSettingButton.setVisibility(View.VISIBLE);
                miuiDoneIcon.setVisibility(View.GONE);
                miuiGranted = false;

            }       }  else {drawOverLayout.setVisibility(View.VISIBLE);
            miuiGranted=true;
            miuiPermissionLayout.setVisibility(View.GONE);
            miuiPermissionImage.setVisibility(View.GONE);}
        // Runs on every resume, so returning from the settings screen updates the icon and flag.
        // The button is disabled once the permission is present.
        if (Settings.canDrawOverlays(requireContext())) {

            drawOverSettingButton.setVisibility(View.GONE);
            drawOverDoneIcon.setVisibility(View.VISIBLE);
            drawOverSettingButton.setEnabled(false);
            drawOverGranted = true;

        } else {

            drawOverSettingButton.setEnabled(true);
            drawOverGranted = false;
            drawOverSettingButton.setVisibility(View.VISIBLE);
            drawOverDoneIcon.setVisibility(View.GONE);

        }

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean usesAndroidAnnotations;
        // The fragment is the only receiver, so the callbacks below go to this class's own
        // onPermissionsGranted and onPermissionsDenied.
        Object[] receivers = {this};
        ArrayList granted = new ArrayList();
        ArrayList denied = new ArrayList();
        // Permissions are split by result; grantResults must have at least as many entries as
        // permissions.
        for (int index = 0; index < permissions.length; index++) {
            String permission = permissions[index];
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        int receiverCount = receivers.length;
        for (int receiverIndex = 0; receiverIndex < receiverCount; receiverIndex++) {
            Object receiver = receivers[receiverIndex];
            // onPermissionsGranted receives only the request code, not the granted list.
            if (!granted.isEmpty() && (receiver instanceof PermissionCallbacks)) {
                ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode);
            }
            if (!denied.isEmpty() && (receiver instanceof PermissionCallbacks)) {
                ((PermissionCallbacks) receiver).onPermissionsDenied(denied);
            }
            // Annotated methods run only when every permission in the request was granted; a mixed
            // result runs none.
            if (!granted.isEmpty() && denied.isEmpty()) {
                Class<?> cls = receiver.getClass();
                // A generated class needs both a simple name ending in an underscore and the
                // library's HasViews interface. If the library is absent, the receiver counts as
                // not generated.
                if (receiver.getClass().getSimpleName().endsWith("_")) {
                    try {
                        usesAndroidAnnotations = Class.forName("org.androidannotations.api.view.HasViews").isInstance(receiver);
                    } catch (ClassNotFoundException e) {
                        usesAndroidAnnotations = false;
                    }
                } else {
                    usesAndroidAnnotations = false;
                }
                // Generated AndroidAnnotations subclasses are skipped; the search starts at the user's class.
                if (usesAndroidAnnotations) {
                    cls = cls.getSuperclass();
                }
                // Runs every method annotated for this request code, walking up the class hierarchy.
                while (cls != null) {
                    for (Method method : cls.getDeclaredMethods()) {
                        AfterPermissionGranted afterPermissionGranted = method.getAnnotation(AfterPermissionGranted.class);
                        // Example: after request 501 is fully granted, drawOverClick, annotated
                        // with 501, is found here and invoked.
                        if (afterPermissionGranted != null && afterPermissionGranted.value() == requestCode) {
                            // A method that takes parameters makes the whole callback throw rather
                            // than being skipped.
                            if (method.getParameterTypes().length > 0) {
                                throw new RuntimeException("Cannot execute method " + method.getName() + " because it is non-void method and/or has input parameters.");
                            }
                            try {
                                if (!method.isAccessible()) {
                                    // Making the method accessible lets private annotated methods
                                    // run too.
                                    method.setAccessible(true);
                                }
                                method.invoke(receiver, new Object[0]);
                            } catch (IllegalAccessException e2) {
                                // Access and invocation failures are logged, not rethrown, so
                                // later annotated methods still run.
                                Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e2);
                            } catch (InvocationTargetException e3) {
                                Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e3);
                            }
                        }
                    }
                    cls = cls.getSuperclass();
                }
            }
        }
    }

    @Override
    public final void onPermissionsDenied(List list) {
        boolean showRationale;
        // Permissions for which a rationale can still be shown are passed over with no action.
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            String permission = (String) iterator.next();
            Fragment fragmentHost = this;
            // Without a host no rationale is assumed, which leads to the settings screen.
            if (fragmentHost != null) {
                showRationale = fragmentHost.shouldShowRequestPermissionRationale(permission);
            } else {
                showRationale = false;
            }
            // A permission without rationale is permanently denied, so the app settings screen is offered.
            if (!showRationale) {
                AppSettingsDialog appSettingsDialog = new AppSettingsDialog.Builder(this).build();
                // Starts the settings screen's holder activity for a result on this fragment.
                appSettingsDialog.show();
                // The first permanently denied permission ends the loop, so at most one settings
                // dialog opens per result.
                return;
            }
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode) {
        // Only request 501, the code on drawOverClick, is logged; other codes do nothing here.
        if (requestCode == 501) {
            Log.e("frswr", "onActivityResult: if onPermissionsGranted " + requestCode);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // The window is transparent, sized to its content and dims what is behind it. Back presses
        // and outside touches cannot cancel it, so only the listeners dismiss it.
        requireDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        requireDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        requireDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        requireDialog().setCancelable(false);
        requireDialog().setCanceledOnTouchOutside(false);
        // Binding happens here, before onResume uses these views.
        dialogCancelButton = view.findViewById(R.id.dialog_cancel);
        dialogOkButton = view.findViewById(R.id.dialog_ok);
        drawOverLayout = view.findViewById(R.id.ll_draw_over);
        drawOverSettingButton = view.findViewById(R.id.btn_drawover_setting);
        drawOverDoneIcon = view.findViewById(R.id.btn_drawover_done);
        miuiSettingButton= view.findViewById(R.id.btn_miui_setting);
        miuiDoneIcon = view.findViewById(R.id.btn_miui_done);

        miuiPermissionLayout= view.findViewById(R.id.ll_miuipermission);
        miuiPermissionImage= view.findViewById(R.id.miuipermissionimg);
        // Cancel reports the current flags and closes, and OK rechecks draw-over and reports. The
        // draw-over settings button calls drawOverClick, and the MIUI button gets its own
        // listener.
        dialogCancelButton.setOnClickListener(new ConfirmClickListener(this));
        drawOverSettingButton.setOnClickListener(new DrawOverClickListener(this));
        miuiSettingButton.setOnClickListener(new MiuiSettingClickListener(this));
        dialogOkButton.setOnClickListener(new OverlayToggleListener(this));

    }

    /**
     * Also run by onRequestPermissionsResult when request 501 is fully granted. It opens the
     * system overlay-permission screen for this package only while the permission is missing, and
     * the result comes back to onActivityResult with code 88.
     */
    @AfterPermissionGranted(501)
    public void drawOverClick() {
        // The button is enabled before the check, even when the permission is already present.
        // onActivityResult and onResume set it again afterwards.
        drawOverSettingButton.setEnabled(true);

        if (!Settings.canDrawOverlays(requireContext())) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName()));
            startActivityForResult(intent, 88);

        }


    }
}
