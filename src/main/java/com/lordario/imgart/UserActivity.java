/*
 * Shows the signed-in account's email, membership tier and validity date under a toolbar with a
 * back arrow, with a logout button, and gives other screens static helpers. All account state
 * lives in the "UserInfo" SPUtils store: SaveAccounts writes it, the check methods and
 * ShowUserInfo read it, and Logout clears it. GetAccountsInfo and VerifyToken each run one request
 * on a new background thread. The first saves the account when the status is 200, and the second
 * reports through the volatile tokenStatus flag. GetUserType reads strings through mContext, so
 * onCreate must have run before it is called.
 */
package com.lordario.imgart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lordario.imgart.bean.MsgLoginResponseDts;
import com.lordario.imgart.bean.model.MsgAccountsDts;
import com.lordario.imgart.bean.model.MsgHeadDts;
import com.lordario.imgart.bean.model.MsgLoginContentDts;
import com.lordario.imgart.utils.HttpUtils;
import com.lordario.imgart.utils.ToastUtils;

public class UserActivity extends AppCompatActivity {
    /**
     * Set in onCreate; static helpers such as GetUserType fail with a NullPointerException if they
     * are called before any instance has been created.
     */
    public static Context mContext;
    /**
     * Written only by the VerifyToken worker thread; volatile so that other threads see its latest
     * value. It is false until a verification succeeds.
     */
    public static volatile boolean tokenStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        // The application context is stored instead of this activity, so the static field does not
        // keep a finished activity alive.
        mContext = getApplicationContext();
        setToolBar();

        Button logoutButton = findViewById(R.id.logout_btn);
        //为按钮绑定事件监听器
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登出
                Logout();
                //返回首页
                Intent intent = new Intent(mContext,MainActivitys.class);
                // Runs after Logout has cleared the UserInfo store; this activity is not finished
                // here and stays on the back stack.
                startActivity(intent);
                ToastUtils.show(mContext,getString(R.string.logout_success_tips));

            }
        });
    }

    private void setToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.useractivity_title);
        // Must come before the getSupportActionBar calls below, which would otherwise return null.
        setSupportActionBar(toolbar);
        // 返回箭头
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //设置返回键显示
        getSupportActionBar().setDisplayShowTitleEnabled(true); //设置标题显示
        //返回箭头触发方式 1：setSupportActionBar,必须在setSupportActionBar之后设置setNavigationOnClickListener
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void onStart() {
        // 在onCreate方法之后执行
        super.onStart();
        // Runs on every return to the foreground, so values saved by SaveAccounts while the screen
        // was hidden show up without recreating it.
        ShowUserInfo();
    }

    //显示个人信息
    private void ShowUserInfo(){
        // 判断是否需要跳转到登录页面？
        if (CheckLoginStatus()){

            TextView accountTextView = findViewById(R.id.tv_accounts_content);
            accountTextView.setText(SPUtils.getInstance("UserInfo").getString("email","null" ));

            TextView userTypeTextView = findViewById(R.id.tv_user_type_content);
            // A missing typeInt defaults to 0, which GetUserType shows as the goods_0 text.
            userTypeTextView.setText(GetUserType(SPUtils.getInstance("UserInfo").getInt("typeInt",0 )));

            TextView dateTextView = findViewById(R.id.tv_user_date_content);
            // The key is spelled "vlidateDate" here and in SaveAccounts; both must stay the same.
            dateTextView.setText(SPUtils.getInstance("UserInfo").getString("vlidateDate","null" ));
        }else{
            // Not signed in: shows a long toast and closes the screen, so the fields are never
            // filled.
            Toast.makeText(mContext,getString(R.string.login_on_tips),Toast.LENGTH_LONG).show();
            finish();
        }
    }



    //检查用户登录状态
    public static boolean CheckLoginStatus(){
        boolean result = true;
        // The default "0" stands for "no userId stored".
        if (SPUtils.getInstance("UserInfo").getString("userId","0" ) == "0"){
            result = false;
        }
        return result;
    }

    //检查会员类型
    public static boolean CheckAccountsType(){
        boolean result = true;
        // Zero or below, including a missing value, returns false; any positive tier returns true.
        if (SPUtils.getInstance("UserInfo").getInt("typeInt",0) <= 0){
            result = false;
        }
        return result;
    }


    //获取MingartAPI用户资产信息
    public static void GetAccountsInfo(){
        // Fire-and-forget: the caller gets no result, and the stored account changes later, if at
        // all.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取userid
                    String userId = SPUtils.getInstance("UserInfo").getString("userId", null );
                    // With no stored userId, no request is sent.
                    if( userId == null) return;

                    //调用API
                    String requesturl = "Accounts/getinfo?userId="+userId+"&PackageName=com.lordario.imgart";
                    String result = HttpUtils.getInstance().httpGet(requesturl);
                    // A null response or null data throws inside the try and ends in the catch
                    // below.
                    MsgLoginResponseDts jsonData = JSONObject.parseObject(result,MsgLoginResponseDts.class);
                    MsgLoginContentDts content = jsonData.getData();
                    if (content.getStatusCode()==200){
                        //Gmail及MingartAPI验证成功，保存用户信息到本地
                        SaveAccounts(content.getData());
                    }

                } catch (Exception e) {
                    // Network, parse and missing-field failures are all only printed, and the
                    // stored account stays as it was.
                    System.out.println("服务连接失败，请查看网络........"); // 获取失败
                }
            }
        }).start();
    }

    //获取对应的用户等级文字
    public static String GetUserType(int userType){
        // The default covers 0 and every value outside 1–4; for example, both -1 and 5 give the
        // goods_0 text.
        String result = mContext.getString(R.string.payactivity_goods_0);
        if (userType == 1){
            result = mContext.getString(R.string.payactivity_goods_1);
        }else if(userType == 2){
            result = mContext.getString(R.string.payactivity_goods_2);
        }else if(userType == 3){
            result = mContext.getString(R.string.payactivity_goods_3);
        }else if(userType == 4){
            result = mContext.getString(R.string.payactivity_goods_4);
        }
        return result;
    }

    //Token验证
    public static void VerifyToken(){
        // tokenStatus changes only when this thread finishes, so reading it right after the call
        // can still give the old value.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //获取userid
                    String userId = SPUtils.getInstance("UserInfo").getString("userId", "null" );
                        if( userId == null) return;

                    //调用API
                    String requesturl = "Accounts/verifytoken";
                    String data = HttpUtils.getInstance().httpGet( requesturl);
                    MsgHeadDts head = JSONObject.parseObject(data,MsgHeadDts.class);
                    // Code 0 means the token was accepted; any other code marks it invalid.
                    if(head.getCode() == 0 ){
                        tokenStatus = true;
                        System.out.println("验证token成功");
                    }else{
                        tokenStatus = false;
                        System.out.println("验证token失败");
                    }

                } catch (Exception e) {
                    System.out.println("服务连接失败，请查看网络........"); // 获取失败
                    // Any exception also counts as a failed verification.
                    tokenStatus = false;
                    System.out.println("验证token失败");
                }
            }
        }).start();
    }

    //登出
    public static void Logout(){
        //清理用户信息
        SPUtils.getInstance("UserInfo").clear();
        //调用登出，避免下次登录的问题
        MainActivitys.GoogleLogout();
    }

    //保存用户信息
    public static void SaveAccounts(MsgAccountsDts account){

        // Each field is overwritten unconditionally, even with null values from the server.
        SPUtils.getInstance("UserInfo").put("nickname", account.getNickname());
        SPUtils.getInstance("UserInfo").put("userId", account.getUserId());
        SPUtils.getInstance("UserInfo").put("email", account.getEmail());
        SPUtils.getInstance("UserInfo").put("typeInt", account.getType());
        SPUtils.getInstance("UserInfo").put("vlidateDate", account.getVlidateDate());
        // An empty token leaves the stored token in place, so a response without a token keeps the
        // earlier one.
        if (!"".equals(account.getToken())){
            SPUtils.getInstance("UserInfo").put("token", account.getToken());
        }
    }





}
