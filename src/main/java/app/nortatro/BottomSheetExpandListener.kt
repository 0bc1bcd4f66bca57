/*
 * When the dialog appears, sets the peek height to the sheet view's height so the sheet opens
 * showing its full content.
 */
package app.nortatro

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvonor.pagarbook.jaldador.R

object BottomSheetExpandListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheetInternal: View? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        if (bottomSheetInternal != null) {
            bottomSheetDialog.behavior.peekHeight = bottomSheetInternal.height
        }
    }
}
