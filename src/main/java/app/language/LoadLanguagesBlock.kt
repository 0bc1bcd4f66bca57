package app.language

import androidx.lifecycle.MutableLiveData
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The body LanguageViewModel launches when its languages are first read: posts the region's default languages.
 * It yields first, because it starts inside the initializer of the very live data it fills.
 */
class LoadLanguagesBlock(private val viewModel: LanguageViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val block: suspend CoroutineScope.() -> Unit = {
        yield()
        @Suppress("UNCHECKED_CAST")
        (viewModel.languages.value as MutableLiveData<List<Language>>).value = LocaleHelperKt.getDefaultLanguages() as List<Language>
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        block.startCoroutineUninterceptedOrReturn(scope, completion)
}
