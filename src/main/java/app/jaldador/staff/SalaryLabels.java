/*
 * Maps each SalaryType to its localized display label through the given context's string
 * resources.
 */
package app.jaldador.staff;

import android.content.Context;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;

import kotlin.NoWhenBranchMatchedException;

public final class SalaryLabels {
   public static final String salaryTypeName(Context context, SalaryType salaryType) {
      String label;
      // A null salaryType throws NullPointerException here, because a Java switch on an enum
      // dereferences it.
      switch(salaryType) {
      // MONTHLY_REGULAR shows the regular-staff label, which is separate from the MONTHLY label.
      case MONTHLY_REGULAR:
         label = context.getString(R.string.regular_staff);
         break;
      case HOURLY:
         label = context.getString(R.string.hourly_staff);
         break;
      case DAILY:
         label = context.getString(R.string.daily_staff);
         break;
      case MONTHLY:
         label = context.getString(R.string.monthly_staff);
         break;
      case PAY_PER_WORK:
         label = context.getString(R.string.work_staff);
         break;
      case WEEKLY:
         label = context.getString(R.string.weekly_staff);
         break;
      // Reached only by an enum constant with no case above; it throws rather than returning an
      // empty label.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return label;
   }
}
