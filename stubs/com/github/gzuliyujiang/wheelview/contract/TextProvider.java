// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelview.contract.TextProvider), which is not
// served: an item that gives the text a wheel shows for it.
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {

    String provideText();
}
