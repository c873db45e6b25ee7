// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): the screen of a chat with one user;
// asks for the user's info once it is built.
package soltebex.nimuikit.business.session.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class P2PMessageActivity extends BaseMessageActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestBuddyInfo();
    }

    protected void requestBuddyInfo() {
    }
}
