/*
 * A Fragment with nothing added. BaseViewModelFragment extends it.
 */
package com.obretia.valvirix.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
