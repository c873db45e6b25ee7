// Stand-in for the NIM UI kit (soltebex.nimuikit, the vendor kit of the NIM IM service, copied into the app
// as a module the tree lacks; see NimUIKit): the customisation a session screen
// is started with (none in the stand-in).
package soltebex.nimuikit.api.model.session;

import java.io.Serializable;

public class SessionCustomization implements Serializable {
}
