// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): the screen of a session (extra
// "account": the session id): its layout, title bar and message fragment, which gets its screen results.
package soltebex.nimuikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import soltebex.nimuikit.business.session.fragment.MessageFragment;
import soltebex.nimuikit.common.fragment.TFragment;

public abstract class BaseMessageActivity extends AppCompatActivity {
    protected String sessionId;
    private MessageFragment messageFragment;

    protected abstract MessageFragment fragment();

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    /** Whether the proximity sensor switches audio to the earpiece (no audio messages in the stand-in). */
    protected boolean enableSensor() {
        return true;
    }

    protected void findViews() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        sessionId = getIntent().getStringExtra("account");
        findViews();
        messageFragment = (MessageFragment) switchContent(fragment());
    }

    public TFragment switchContent(TFragment fragment) {
        return switchContent(fragment, false);
    }

    public TFragment switchContent(TFragment fragment, boolean needAddToBackStack) {
        if (fragment == null) {
            return null;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(fragment.getContainerId(), fragment);
        if (needAddToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
