// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): the screen of a team chat: queries the
// team once built and hands it (null when there is none) to updateTeamInfo.
package soltebex.nimuikit.business.session.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import soltebex.nimuikit.business.session.fragment.TeamMessageFragment;

public abstract class TeamMessageActivity extends BaseMessageActivity {
    protected TeamMessageFragment teamMessageFragment;
    protected Team team;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NIMClient.getService(TeamService.class).queryTeam(sessionId).setCallback(new RequestCallback<Team>() {
            @Override
            public void onSuccess(Team param) {
                updateTeamInfo(param);
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(TeamMessageActivity.this, "获取群组信息失败", Toast.LENGTH_SHORT).show();
                updateTeamInfo(null);
            }

            @Override
            public void onException(Throwable exception) {
                updateTeamInfo(null);
            }
        });
    }

    protected void updateTeamInfo(Team team) {
        this.team = team;
    }
}
