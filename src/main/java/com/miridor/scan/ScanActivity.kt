/*
 * ScanActivity extends BaseActivity and declares no members of its own.
 */
package com.miridor.scan

import com.miridor.lib.base.BaseActivity

class ScanActivity : BaseActivity()
