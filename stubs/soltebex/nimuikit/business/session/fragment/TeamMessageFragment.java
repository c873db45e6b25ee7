// Stand-in for the NIM UI kit (soltebex.nimuikit, a module the tree lacks; see api/NimUIKit): the session screen of a team chat.
package soltebex.nimuikit.business.session.fragment;

public class TeamMessageFragment extends MessageFragment {
}
