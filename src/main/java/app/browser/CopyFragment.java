/*
 * Placeholder fragment for CopyActivity that only supplies the fragment_copy layout. Its view and
 * data setup hooks do nothing.
 */
package app.browser;

import com.solvelin.newhope.R;
import com.solvelin.newhope.common.BaseFragment;
import com.solvelin.newhope.ui.activity.CopyActivity;

public final class CopyFragment extends BaseFragment<CopyActivity> {

    public static CopyFragment newInstance() {
        return new CopyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copy;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
