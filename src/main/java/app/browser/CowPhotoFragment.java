package app.browser;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.StringUtils;
import butterknife.BindView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.aop.SingleClick;
import com.solvelin.newhope.common.AppFragment;
import com.solvelin.newhope.http.glide.GlideHelper;
import com.solvelin.newhope.ui.activity.HomeActivity;
import com.solvelin.newhope.ui.activity.ImageActivity;
import com.solvelin.newhope.ui.bean.TCowMessageModel;

/**
 * 牛只照片
 */
public class CowPhotoFragment extends AppFragment<HomeActivity>{

    @BindView(R.id.iv_test_zc) AppCompatImageView iv_test_zc;
    @BindView(R.id.iv_test_yc) AppCompatImageView iv_test_yc;
    @BindView(R.id.iv_test_circle) AppCompatImageView iv_test_circle;

    private String leftUrl,rightUrl,circleUrl;

    public CowPhotoFragment() {
    }

    @Override
    protected int Qa() {
        return R.layout.fragment_cowpic;
    }

    @Override
    protected void Ra() {
        // Shows the built-in placeholder images until bindPhotos supplies real URLs.
        GlideHelper.with(r()).a((R.drawable.nzzm)).e(R.drawable.nzzm).b(R.drawable.nzzm).a(iv_test_circle);
        GlideHelper.with(r()).a((R.drawable.nzzum)).e(R.drawable.nzzum).b(R.drawable.nzzum).a(iv_test_zc);
        GlideHelper.with(r()).a((R.drawable.nzym)).e(R.drawable.nzym).b(R.drawable.nzym).a(iv_test_yc);

    }

    @Override
    protected void Ta() {
        // Registers this fragment as the click handler for all three images.
        a(R.id.iv_test_circle,R.id.iv_test_zc,R.id.iv_test_yc);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_test_circle:
                // The full-size viewer only opens when a photo URL has been bound. An empty string
                // means the placeholder is showing.
                if(circleUrl!=null&&!"".equals(circleUrl)) {
                    ImageActivity.start(r(), circleUrl);
                }
                break;
            case R.id.iv_test_zc:
                if(leftUrl!=null&&!"".equals(leftUrl)) {
                    ImageActivity.start(r(), leftUrl);
                }
                break;
            case R.id.iv_test_yc:
                if(rightUrl!=null&&!"".equals(rightUrl)) {
                    ImageActivity.start(r(), rightUrl);
                }
                break;
        }
    }

    /**
     * For each of the three views, this either loads the photo URL or puts the placeholder back
     * and clears the stored URL. Clearing it makes a later click on that image do nothing.
     */
    public void bindPhotos(TCowMessageModel mMessage){
        if(!StringUtils.isEmpty(mMessage.getPhotoMid())) {
            GlideHelper.with(this).load(mMessage.getPhotoMid()).a(iv_test_circle);
            circleUrl = mMessage.getPhotoMid();
        }else{
            circleUrl = "";
            GlideHelper.with(r()).a((R.drawable.nzzm)).e(R.drawable.nzzm).b(R.drawable.nzzm).a(iv_test_circle);
        }
        if(!StringUtils.isEmpty(mMessage.getPhotoLeft())) {
            GlideHelper.with(this).load(mMessage.getPhotoLeft()).a(iv_test_zc);
            leftUrl = mMessage.getPhotoLeft();
        }else{
            leftUrl = "";
            GlideHelper.with(r()).a((R.drawable.nzzum)).e(R.drawable.nzzum).b(R.drawable.nzzum).a(iv_test_zc);
        }
        if(!StringUtils.isEmpty(mMessage.getPhotoRight())) {
            GlideHelper.with(this).load(mMessage.getPhotoRight()).a(iv_test_yc);
            rightUrl = mMessage.getPhotoRight();
        }else{
            rightUrl = "";
            GlideHelper.with(r()).a((R.drawable.nzym)).e(R.drawable.nzym).b(R.drawable.nzym).a(iv_test_yc);
        }
    }

}
