/*
 * Shows a swipeable gallery of image URLs passed in the launching intent, with a bottom bar to
 * leave, save the current image or set it as wallpaper. onCreate reads the URL list and start
 * index, builds one Glide-loaded page per URL and keeps mUrl in step with the selected page. Save
 * and wallpaper both download mUrl through DownloadUtil to a timestamped file under Pictures,
 * sharing the one progress dialog field. The wallpaper option goes straight to the download on
 * Xiaomi and Huawei devices; other devices first get a single-choice dialog, whose choice is kept
 * in Dialogitemindex and passed to SetWallpaper. Ad view lifecycle calls are forwarded in onPause,
 * onResume and onDestroy.
 */
package com.lordario.imgart;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.lordario.imgart.databinding.ActivityMainBinding;
import com.lordario.imgart.utils.DownloadUtil;
import com.lordario.imgart.utils.SetWallpaper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

public class ImageDetailsActivitys extends AppCompatActivity {

    /**
     * Holds the URL that the save and wallpaper actions download. It starts from the intent's
     * "url" extra and is replaced on every page selection.
     */
    private String mUrl = "";
    private Context mContext = null;
    private ActivityMainBinding mainBinding = null;
    private String path = "";
    private ProgressDialog dialog;
    private String mSaveMessage = null;
    /**
     * Handed to SetWallpaper together with the saved file path.
     */
    private String APP_AUTHORITY = "com.lordario.imgart.fileprovider";
    private Bitmap mBitmap;
    private String wallfile = null;
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9214589741";
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Holds the option index chosen in the wallpaper dialog. It starts at 0, the same item the
     * dialog preselects.
     */
    private int Dialogitemindex =0 ;
    private AlertDialog alertDialog;
    /**
     * Must be supplied by the intent, because the page loop in onCreate iterates it without a null
     * check.
     */
    private ArrayList<String> ImageList;
    /**
     * Holds the page to open first; it defaults to 0 when the "imageindex" extra is absent.
     */
    private int  ImageIndex;
    private LayoutInflater inflater;
    /**
     * Holds one page view per URL, in ImageList order, so a single position indexes both lists.
     */
    private ArrayList<View> pageview;
    private ViewPager viewpager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mainBinding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(R.layout.activity_image_details_activitys);

        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        ImageList = intent.getStringArrayListExtra("imagelist");
        ImageIndex = intent.getIntExtra("imageindex",0);


        BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
        // Each handled menu id returns true to mark the item as selected; any other id returns
        // false.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.btn_home:
                        finish();
                        return true;
                    case R.id.btn_save:
                        SaveImageFile();
                        return true;
                    case R.id.btn_wallpaper:
                        // The manufacturer is lowercased before comparing, so "Xiaomi" or "HUAWEI"
                        // still matches the direct branches.
                        String manufacturer = DeviceUtils.getManufacturer();
                        manufacturer = manufacturer.toLowerCase();
                        // Xiaomi and Huawei download straight away using whatever Dialogitemindex
                        // currently holds; every other manufacturer is asked to choose an option
                        // first.
                        if (manufacturer.equals("xiaomi")){
                            SETWallpaper();
                        }else if (manufacturer.equals("huawei")){
                            SETWallpaper();
                        }else{
                            ShowSingleAlertDialog();
                        }

                        return true;
                }
                return false;
            }
        });

        inflater = getLayoutInflater();
        pageview = new ArrayList<View>();

        // Builds all pages up front, one per URL; Glide fills each ImageView asynchronously, so a
        // page may appear before its image arrives.
        for(String img: ImageList){
            // Inflated without a parent because the ViewPager's adapter attaches and detaches each
            // page itself in instantiateItem and destroyItem.
            View view = inflater.inflate(R.layout.item_image, null);
            ImageView item = view.findViewById(R.id.item);
            Glide.with(mContext)
                    .load(img)
                    .into(item);
            pageview.add(view);
        }


        viewpager = findViewById(R.id.viewPager);
        //绑定适配器
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                //得到缓存的view的大小
                return pageview.size();
                //或的view的个数（要显示的总个数）
            }

            @Override//判断是不是由对象生成界面
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so comparing by
                // identity is enough.
                return view == object;
            }

            //初始化
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //container==viewpager position 要显示的位置
                container.addView(pageview.get(position));//添加页卡
                return pageview.get(position);//返回的是该view对象
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //container==viewpager position 要显示的位置
                container.removeView((View) object);//删除页卡
            }

        });

        // Called after the adapter is attached so the pager has pages to move to.
        viewpager.setCurrentItem(ImageIndex);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the download target on the visible image, so Save and Wallpaper act on the
                // page the user swiped to. For example, selecting position 2 sets mUrl to
                // ImageList.get(2).
                mUrl = ImageList.get(position);
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });




    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Shows a progress dialog, then downloads mUrl into the external Pictures folder; the
     * callbacks close the dialog and toast success or failure.
     */
    private void SaveImageFile() {
        dialog = new ProgressDialog(ImageDetailsActivitys.this);
        dialog.setTitle(R.string.imagedetail_Dialog_tips);
        dialog.show();

        // The file name is a second-resolution timestamp (hour as kk, 1 to 24) followed by ".jpg".
        // Two saves within the same second therefore produce the same path.
        String time = DateFormat.format("yyyyMMddkkmmss", System.currentTimeMillis()).toString() + ".jpg";
        String filepath = Environment.getExternalStorageDirectory().toString() + "/Pictures/" + time;

        // dialog is shared with SETWallpaper, and each call replaces it with a new one before
        // downloading.
        DownloadUtil.getInstance().download(mUrl, filepath, new DownloadUtil.OnDownloadListener() {

            //下载成功
            @Override
            public void onDownloadSuccess(String path) {
                Toast.makeText(mContext, R.string.imagedetail_save_success_tips, Toast.LENGTH_SHORT).show();
            }

            //下载进度
            @Override
            public void onDownloading(int progress) {
                // A finished download reports exactly 100; a failed one closes the dialog itself.
                if (progress == 100) {
                    dialog.cancel();
                }
            }

            //下载失败
            @Override
            public void onDownloadFailed() {
                dialog.cancel();
                Toast.makeText(mContext, R.string.imagedetail_save_fail_tips, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces whatever adContainerView holds with a new AdView, sizes it with getAdSize and
     * starts loading an ad.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();


        // Set an AdSize that tells the Mobile Ads SDK what ad size the AdView will be.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp and asks for an anchored adaptive banner of
     * that width for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The cast truncates: for example, 1080 px at density 2.625 gives 411.43, which becomes
        // 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onPause() {
        // adView stays null until loadBanner runs, so each lifecycle forward is guarded.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    //下载并设置到壁纸
    private void SETWallpaper() {
        // Downloads the same way as SaveImageFile. On success it hands the saved path, the
        // file-provider authority and the dialog choice to SetWallpaper.
        dialog = new ProgressDialog(ImageDetailsActivitys.this);
        dialog.setTitle(R.string.imagedetail_Dialog_tips);
        dialog.show();

        String time = DateFormat.format("yyyyMMddkkmmss", System.currentTimeMillis()).toString() + ".jpg";
        String filepath = Environment.getExternalStorageDirectory().toString() + "/Pictures/" + time;

        DownloadUtil.getInstance().download(mUrl, filepath, new DownloadUtil.OnDownloadListener() {

            //下载成功
            @Override
            public void onDownloadSuccess(String path) {
                //设置壁纸
                SetWallpaper.SetWallpaper(mContext,path,APP_AUTHORITY,Dialogitemindex);

                // loop() delivers what the toast queued on this thread, then returns and ends the thread.
                Looper.myLooper().quitSafely();
                Looper.loop();
                Dialogitemindex = 0;
            }

            //下载进度
            @Override
            public void onDownloading(int progress) {
                if (progress == 100) {
                    dialog.cancel();
                }
            }

            //下载失败
            @Override
            public void onDownloadFailed() {
                dialog.cancel();
                Toast.makeText(mContext, getString(R.string.imagedetail_save_fail_tips), Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Offers three wallpaper options with the first one preselected. Tapping an option toasts its
     * label and records its index. The positive button starts SETWallpaper with that index; the
     * negative button only closes the dialog.
     */
    public void ShowSingleAlertDialog() {

        final String[] items = { getString(R.string.imageDetails_alertDialog_1),getString(R.string.imageDetails_alertDialog_2),getString(R.string.imageDetails_alertDialog_3) };
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(getString(R.string.imageDetails_alertDialog_title));
        // The second argument, 0, preselects the first item, matching Dialogitemindex's initial
        // value.
        alertBuilder.setSingleChoiceItems(items,0,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(mContext, items[i], Toast.LENGTH_SHORT).show();
                // Only records the choice; nothing is downloaded until the positive button is
                // pressed.
                Dialogitemindex = i;


            }
        });
        alertBuilder.setPositiveButton(getString(R.string.imageDetails_alertDialog_btn1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SETWallpaper();
                alertDialog.dismiss();
            }
        });
        alertBuilder.setNegativeButton(getString(R.string.imageDetails_alertDialog_btn2), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                alertDialog.dismiss();
            }
        });
        // alertDialog is assigned here before show(), so the button handlers above find it set by
        // the time they can be pressed.
        alertDialog = alertBuilder.create();
        alertDialog.show();
    }

}
