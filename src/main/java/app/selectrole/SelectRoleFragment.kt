/*
 * Builds a vertical column of buttons, one per Role found in the fragment arguments, and reports
 * the tapped role through listener. Create it with newInstance so the roles are in the arguments
 * before onCreateView reads them. The host must set listener, since a tap made while it is null
 * does nothing.
 */
package app.selectrole

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.analytics.BaseFragment2
import com.pelvonor.pagarbook.jaldador.R
import com.pelvonor.pagarbook.jaldador.user.model.Role

/** Lets a user who is both owner and admin choose the role to sign in with. */
class SelectRoleFragment : BaseFragment2() {
    fun interface Listener {
        fun onRoleSelected(role: Role)
    }

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment has no arguments. Entries that are not Role are
        // dropped by filterIsInstance below.
        val roles = requireArguments().getSerializable(KEY_ROLES) as ArrayList<*>
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            for (role in roles.filterIsInstance<Role>()) {
                addView(Button(context).apply {
                    // Every role other than ADMIN gets the employer id and label.
                    id = if (role == Role.ADMIN) R.id.btn_role_admin else R.id.btn_role_employer
                    setText(if (role == Role.ADMIN) R.string.role_admin else R.string.role_employer)
                    setOnClickListener { listener?.onRoleSelected(role) }
                })
            }
        }
    }

    companion object {
        private const val KEY_ROLES = "KEY_ROLES"

        fun newInstance(roles: ArrayList<Role>) = SelectRoleFragment().apply {
            arguments = bundleOf(KEY_ROLES to roles)
        }
    }
}
