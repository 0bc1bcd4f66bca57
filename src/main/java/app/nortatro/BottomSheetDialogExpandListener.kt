/*
 * On show, sets the bottom sheet's peek height to the sheet view's current height, so the
 * collapsed state shows the whole sheet.
 */
package app.nortatro

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelvonor.pagarbook.jaldador.R

object BottomSheetDialogExpandListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Throws if the listener is attached to any dialog other than a BottomSheetDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheetInternal: View? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
        // If the sheet view is absent, the peek height keeps its default.
        if (bottomSheetInternal != null) {
            bottomSheetDialog.behavior.peekHeight = bottomSheetInternal.height
        }
    }
}
