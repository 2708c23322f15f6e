/*
 * Shows three cow photos: middle (circle), left and right. initData first fills each view with a
 * built-in drawable. bindPhotos then swaps in the photo URLs from a TCowMessageModel and remembers
 * each URL. A tap opens ImageActivity.startSingle with the tapped view's remembered URL, but only
 * when one was stored. A view still showing its default drawable therefore opens nothing.
 */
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

    /**
     * These are null until bindPhotos runs, then hold either a photo URL or "". onClick treats
     * null and "" alike as no photo.
     */
    private String leftUrl,rightUrl,circleUrl;

    public CowPhotoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cowpic;
    }

    @Override
    protected void initData() {
        // The same drawable is used as the source, the placeholder and the error image, so a
        // failed load still shows it.
        GlideHelper.with(getActivity()).load((R.drawable.nzzm)).placeholder(R.drawable.nzzm).error(R.drawable.nzzm).into(iv_test_circle);
        GlideHelper.with(getActivity()).load((R.drawable.nzzum)).placeholder(R.drawable.nzzum).error(R.drawable.nzzum).into(iv_test_zc);
        GlideHelper.with(getActivity()).load((R.drawable.nzym)).placeholder(R.drawable.nzym).error(R.drawable.nzym).into(iv_test_yc);

    }

    @Override
    protected void initView() {
        setOnClickListener(R.id.iv_test_circle,R.id.iv_test_zc,R.id.iv_test_yc);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_test_circle:
                if(circleUrl!=null&&!"".equals(circleUrl)) {
                    ImageActivity.startSingle(getActivity(), circleUrl);
                }
                break;
            case R.id.iv_test_zc:
                if(leftUrl!=null&&!"".equals(leftUrl)) {
                    ImageActivity.startSingle(getActivity(), leftUrl);
                }
                break;
            case R.id.iv_test_yc:
                if(rightUrl!=null&&!"".equals(rightUrl)) {
                    ImageActivity.startSingle(getActivity(), rightUrl);
                }
                break;
        }
    }

    /**
     * All three slots follow the same rule. A non-empty URL is loaded with Glide tied to this
     * fragment and recorded. Otherwise the URL is reset to "" and the default drawable is
     * restored, so the previous cow's photo and tap target do not carry over. Remote loads set no
     * placeholder or error image.
     */
    public void bindPhotos(TCowMessageModel mMessage){
        if(!StringUtils.isEmpty(mMessage.getPhotoMid())) {
            GlideHelper.with(this).load(mMessage.getPhotoMid()).into(iv_test_circle);
            circleUrl = mMessage.getPhotoMid();
        }else{
            circleUrl = "";
            GlideHelper.with(getActivity()).load((R.drawable.nzzm)).placeholder(R.drawable.nzzm).error(R.drawable.nzzm).into(iv_test_circle);
        }
        if(!StringUtils.isEmpty(mMessage.getPhotoLeft())) {
            GlideHelper.with(this).load(mMessage.getPhotoLeft()).into(iv_test_zc);
            leftUrl = mMessage.getPhotoLeft();
        }else{
            leftUrl = "";
            GlideHelper.with(getActivity()).load((R.drawable.nzzum)).placeholder(R.drawable.nzzum).error(R.drawable.nzzum).into(iv_test_zc);
        }
        if(!StringUtils.isEmpty(mMessage.getPhotoRight())) {
            GlideHelper.with(this).load(mMessage.getPhotoRight()).into(iv_test_yc);
            rightUrl = mMessage.getPhotoRight();
        }else{
            rightUrl = "";
            GlideHelper.with(getActivity()).load((R.drawable.nzym)).placeholder(R.drawable.nzym).error(R.drawable.nzym).into(iv_test_yc);
        }
    }

}
