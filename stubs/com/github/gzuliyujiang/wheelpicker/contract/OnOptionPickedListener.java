// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener), which is
// not served: the option confirmed in an OptionPicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {

    void onOptionPicked(int position, Object item);
}
