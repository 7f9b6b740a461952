/*
 * Runs the app's main screen: a navigation drawer tied to a NavController, one PictureMainFragment
 * in the content area, and a drawer header that shows either a Google sign-in button or the stored
 * account details. Sign-in starts in GoogleLogin, which hands the static mContext to
 * GoogleLoginManager with RC_SIGN_IN. The result comes back in onActivityResult, is unpacked in
 * handleSignInResult, and is posted to the server by SendLoginToSer on a background thread. On
 * success the account is saved through UserActivity and the activity is started again, so onStart
 * re-reads the "UserInfo" preferences to redraw the header. onCreate must set headerLayout before
 * onStart uses it.
 */
package com.lordario.imgart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lordario.imgart.bean.MsgLoginResponseDts;
import com.lordario.imgart.bean.model.MsgLoginContentDts;
import com.lordario.imgart.databinding.ActivityMainActivitysBinding;
import com.lordario.imgart.entity.Constants;
import com.lordario.imgart.fragment.PictureMainFragment;
import com.lordario.imgart.utils.GoogleLoginManager;
import com.lordario.imgart.utils.HttpUtils;
import com.lordario.imgart.utils.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.tjbaobao.gitee.billing.GoogleBillingUtil;

import okhttp3.FormBody;

public class MainActivitys extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Request code passed to GoogleLoginManager and matched in onActivityResult; both sides must
     * use the same value for the sign-in result to be recognised.
     */
    private static final int RC_SIGN_IN = 9001;

    private AppBarConfiguration mAppBarConfiguration;
    private ActivityMainActivitysBinding binding;
    private NavigationView navigationViews;//新建NavigationView对象
    //声明
    private PictureMainFragment mPictureFragment;
    private PictureMainFragment mAreaFragment;

    //底部导航碎片管理器和事务
    FragmentManager supportFragmentManager;
    FragmentTransaction fragmentTransaction;

    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Static reference to the most recently created instance, set in onCreate; the static
     * GoogleLogin, GoogleLogout and GetUserType depend on it and the background login thread
     * toasts with it, so they only work after an instance has been created.
     */
    private static Context mContext;

    private View headerLayout;

    /**
     * Client id passed to GoogleLoginManager for both sign-in and sign-out, so the two calls must
     * share it.
     */
    private static String client_id = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first so the static helpers see this instance before anything below can trigger
        // them.
        mContext = this;

        // Opens the "UserInfo" preferences store that ShowMainListUserInfo reads the email and
        // typeInt from.
        SPUtils.getInstance("UserInfo");

        binding = ActivityMainActivitysBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.layoutToolbar.toolbar);
        DrawerLayout drawer = binding.drawerLayout;
        NavigationView navigationView = binding.navView;
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow)
                .setDrawerLayout(drawer)
                .build();
        // The NavController is looked up from the nav host fragment in the inflated layout, so
        // this needs setContentView above to have run.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main_activitys);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        // Replaces the listener installed by setupWithNavController, so drawer clicks reach
        // onNavigationItemSelected below instead of navigating through the NavController.
        navigationView.setNavigationItemSelectedListener(this);

        //默认显示地区列表
        showArea();

        // 取得NavigationView对象
        navigationViews = findViewById(R.id.nav_view);

        // 获得HeaderView
        headerLayout = navigationView.inflateHeaderView(R.layout.layout_drawer_header);
        // Google登录按钮
        SignInButton btnLogin = headerLayout.findViewById(R.id.sign_in_button);
        btnLogin.setEnabled(true);

        btnLogin.setSize(SignInButton.SIZE_WIDE);

        // The click only starts the Google flow; the outcome arrives later in onActivityResult
        // with RC_SIGN_IN.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            //实现一下监听，点击触发Google的登陆
            @Override
            public void onClick(View v) {
                GoogleLogin();
            }
        });

        // Both requests go out on every creation, including the restart that refresh triggers
        // after a successful login.
        UserActivity.GetAccountsInfo();
        HttpUtils.getInstance().SendDeviceInfoRequest();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_activitys, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Only the share item is handled here; every item, shared or not, still goes on to the
        // superclass.
        if (id == R.id.action_Share) {
            // 分享文本
            Constants.shareText(this, getString(R.string.mainactivity_share_content), null);
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main_activitys);
        // The NavController gets the first chance to handle Up, using the top-level destinations
        // and drawer from mAppBarConfiguration; the default behaviour runs only if it returns
        // false.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // supportFragmentManager is assigned in showArea during onCreate, so this listener relies
        // on that having run first; the transaction is opened before and committed after the
        // switch, whichever item was picked.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (item.getItemId()) {
            case R.id.nav_menu_pay:
                //支付
                Intent mPayIntent = new Intent(mContext, PayActivity.class);
                startActivity(mPayIntent);
                break;
            case R.id.nav_menu_setting:
                //设置
                Intent mSettingIntent = new Intent(mContext, SettingActivity.class);
                startActivity(mSettingIntent);
                break;
            case R.id.nav_menu_about:
                //关于
                Intent mAboutIntent = new Intent(mContext, AboutActivity.class);
                startActivity(mAboutIntent);
                break;
            case R.id.nav_menu_user:
                //用户
                Intent mUserIntent = new Intent(mContext, UserActivity.class);
                startActivity(mUserIntent);
                break;
            default:
                break;
        }
        transaction.commit();
        return true;
    }
    private void hideAllFragments(FragmentTransaction transaction) {
    }
    private void showArea() {
        // Kept in a field because onNavigationItemSelected opens its transactions from this same
        // manager.
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        // After a recreation the restored fragment is already there.
        if (supportFragmentManager.findFragmentById(R.id.fl_main_content) == null) {
            fragmentTransaction.add(R.id.fl_main_content, PictureMainFragment.Companion.newInstance());
        }
        fragmentTransaction.commit();
    }
    // 处理调用后的回调结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request code is handled; every other result goes only to the
        // superclass.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException for a failed or cancelled sign-in, so the lines after
            // it run only with a real account.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Signed in successfully
            String userId = account.getId();
            String email = account.getEmail();
            String familyName = account.getFamilyName();

            //登陆
            SendLoginToSer(userId, email, familyName);

        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.w("TAG", "signInResult:failed code=" + e.getStatusCode());
        }
    }
    /**
     * Posts the Google id, email and family name, plus the package name and device id, as a form
     * to the login endpoint on a new thread, because network calls are not allowed on the main
     * thread. The reply is parsed as MsgLoginResponseDts, and only an inner status code of 200
     * counts as success.
     */
    private void SendLoginToSer(String userId, String email, String familyName){
        new Thread(new Runnable() {
            @Override
            public void run() {
                FormBody formBody = new FormBody.Builder()
                        .add("userId", userId)
                        .add("email", email)
                        .add("familyName", familyName)
                        .add("PackageName", "com.lordario.imgart")
                        .add("DeviceId", DeviceUtils.getUniqueDeviceId())
                        .build();
                //发送
                try {
                    String content = HttpUtils.getInstance().SendPost("Accounts/login", formBody);
                    // An unparsable reply or missing data throws here or on the next lines and
                    // ends up in the catch, where it is reported as a network failure.
                    MsgLoginResponseDts msgDts = JSONObject.parseObject(content, MsgLoginResponseDts.class);
                    MsgLoginContentDts msgModel = msgDts.getData();
                    if(msgModel.getStatusCode()==200) {
                        //保存用户信息
                        UserActivity.SaveAccounts(msgModel.getData());
                        //更新目录界面
                        refresh();
                        ToastUtils.show(mContext, getString(R.string.login_success_tips));
                    }else{
                        ToastUtils.show(mContext, getString(R.string.login_fail_tips));
                    }
                } catch (Exception e) {
                    ToastUtils.show(mContext, getString(R.string.network_connection_failed_tips));
                }
            }
        }).start();
    }
    /**
     * Starts MainActivitys again; how it stacks depends on the manifest's launch mode, and the
     * started instance's onStart redraws the header from the saved account.
     */
    private void refresh() {
        Intent intent = new Intent(mContext, MainActivitys.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the shared billing connection when the main screen is destroyed.
        GoogleBillingUtil.endConnection();
    }
    @Override
    public void onStart() {
        //加载信息
        ShowMainListUserInfo();
        // The header is refreshed every time the activity becomes visible, so coming back from
        // UserActivity or PayActivity shows the current login state.
        super.onStart();
    }

    /**
     * Time of the last Back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint because the current millis are far above 2000.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Example: presses at t and t+1500 ms exit the app; presses at t and t+2500 ms
                // only show the hint again and move firstTime to the second press.
                if ((System.currentTimeMillis() - firstTime) > 2000) {
                    //大于2000ms则认为是误操作，使用Toast进行提示
                    Toast.makeText(this, R.string.main_exit_tips, Toast.LENGTH_SHORT).show();
                    //并记录下本次点击“返回键”的时刻，以便下次进行判断
                    firstTime = System.currentTimeMillis();
                } else {
                    //否则认为本次按键为用户真正的“退出”意图，因此调用finish()方法结束Activity
                    //并不严格统计2000ms内连击了多少次，因此2s内点击三次也会直接退出
                    finish();
                    // Ends the whole process after finishing, not just this activity.
                    System.exit(0);
                }
                // Back is consumed on both branches, so the default Back handling never runs for
                // ACTION_DOWN.
                return true;
            }
        }
        //对于非“返回”事件，调用基类方法进行处理
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches the drawer header between the signed-in view (email and membership label from
     * "UserInfo") and the login layout. Any exception is printed, and the views stay as they were.
     */
    private void ShowMainListUserInfo()
    {
        LinearLayout userTypeLayout = headerLayout.findViewById(R.id.layout_user_type);
        LinearLayout loginLayout = headerLayout.findViewById(R.id.login_layout);
        TextView menuUserView = headerLayout.findViewById(R.id.menu_head_user);
        TextView vipTypeView = headerLayout.findViewById(R.id.tv_vip_type);

        try {
            if(UserActivity.CheckLoginStatus()){
                menuUserView.setText(SPUtils.getInstance("UserInfo").getString("email", "null"));
                // typeInt defaults to 0 when nothing is stored, which GetUserType turns into the
                // payactivity_goods_0 text.
                vipTypeView.setText(GetUserType(SPUtils.getInstance("UserInfo").getInt("typeInt", 0)));
                userTypeLayout.setVisibility(View.VISIBLE);
                menuUserView.setVisibility(View.VISIBLE);
                loginLayout.setVisibility(View.GONE);
            }else{
                userTypeLayout.setVisibility(View.GONE);
                menuUserView.setVisibility(View.GONE);
                loginLayout.setVisibility(View.VISIBLE);
            }

        }catch (Exception e){
            System.out.println(e.getMessage());
        }
    }
    public static void GoogleLogin()
    {
        // Casts mContext to Activity, so it needs a created MainActivitys instance; before any
        // onCreate the static field is still null.
        GoogleLoginManager.initGoogle((Activity) mContext, client_id, RC_SIGN_IN);
    }
    /**
     * 登出
     */
    static void GoogleLogout() {
        // The sign-out success callback does nothing, so the header is not redrawn here; it
        // updates on the next onStart.
        GoogleLoginManager.GoogleSignOut((Activity)mContext,client_id, new GoogleLoginManager.OnGoogleSignOutListener() {
            @Override
            public void onSignOutSuccess() {
            }
        });
    }
    /**
     * Maps a type number to a label: 1 to 4 pick payactivity_goods_1 to payactivity_goods_4, and
     * every other value, including 0 and negatives, keeps payactivity_goods_0. Example: 3 gives
     * goods_3, 7 gives goods_0.
     */
    public static String GetUserType(int userType){
        String userTypeText = mContext.getString(R.string.payactivity_goods_0);
        if(userType == 1){
            userTypeText = mContext.getString(R.string.payactivity_goods_1);
        }else if (userType == 2){
            userTypeText = mContext.getString(R.string.payactivity_goods_2);
        }else if (userType == 3){
            userTypeText = mContext.getString(R.string.payactivity_goods_3);
        }else if (userType == 4){
            userTypeText = mContext.getString(R.string.payactivity_goods_4);
        }
    return userTypeText;
    }

}
