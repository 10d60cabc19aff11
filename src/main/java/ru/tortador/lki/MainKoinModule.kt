/*
 * Declares the Koin dependency graph for the app. Preferences, the error handler, a SignalR client
 * and two Retrofit-built APIs are shared singletons, the repositories are singletons over them,
 * and the view models are factories. Each get() asks Koin for the instance registered under that
 * parameter's declared type, so every constructor parameter type must match a definition here or
 * in another loaded module. Definitions are built lazily on first request, so their order in this
 * block does not decide build order, and dependency chains resolve recursively.
 */
package ru.tortador.lki

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.tortador.lki.api.BrokerAPI
import ru.tortador.lki.api.CmsAPI
import ru.tortador.lki.api.ErrorHandler
import ru.tortador.lki.api.RetrofitInstance
import ru.tortador.lki.api.SignalRClient
import ru.tortador.lki.api.TokenRepository
import ru.tortador.lki.presentation.modules.buy.BuyViewModel
import ru.tortador.lki.presentation.modules.buy.favorite.FavoriteViewModel
import ru.tortador.lki.presentation.modules.buy.primary.PrimaryViewModel
import ru.tortador.lki.presentation.modules.instrument.InstrumentGraphViewModel
import ru.tortador.lki.presentation.modules.instrument.InstrumentViewModel
import ru.tortador.lki.presentation.modules.login.LoginViewModel
import ru.tortador.lki.presentation.modules.login.pincode.AddPinCodeViewModel
import ru.tortador.lki.presentation.modules.main.MainViewModel
import ru.tortador.lki.presentation.modules.more.MoreViewModel
import ru.tortador.lki.presentation.modules.more.action.accreditation.NekvalTestViewModel
import ru.tortador.lki.presentation.modules.more.action.edocuments.EDocViewModel
import ru.tortador.lki.presentation.modules.more.action.offer.OfferViewModel
import ru.tortador.lki.presentation.modules.more.action.report.ReportViewModel
import ru.tortador.lki.presentation.modules.more.settings.access.AccessViewModel
import ru.tortador.lki.presentation.modules.notifications.NotificationsViewModel
import ru.tortador.lki.presentation.modules.orderBook.OrderBookViewModel
import ru.tortador.lki.presentation.modules.portfolio.PortfolioViewModel
import ru.tortador.lki.presentation.modules.trade.TradeViewModel
import ru.tortador.lki.presentation.modules.trade.history.TradeHistoryViewModel
import ru.tortador.lki.presentation.modules.transfers.money.history.MoneyHistoryViewModel
import ru.tortador.lki.presentation.modules.transfers.money.main.MoneyViewModel
import ru.tortador.lki.presentation.modules.transfers.securities.SecuritiesViewModel
import ru.tortador.lki.repository.AccessRepository
import ru.tortador.lki.repository.AccreditationRepository
import ru.tortador.lki.repository.AuthRepository
import ru.tortador.lki.repository.BuyRepository
import ru.tortador.lki.repository.InstrumentRepository
import ru.tortador.lki.repository.MoreRepository
import ru.tortador.lki.repository.NonTradeRepository
import ru.tortador.lki.repository.NotificationsRepository
import ru.tortador.lki.repository.OfferRepository
import ru.tortador.lki.repository.OrderBookRepository
import ru.tortador.lki.repository.PortfolioRepository
import ru.tortador.lki.repository.ProfileRepository
import ru.tortador.lki.repository.ReportRepository
import ru.tortador.lki.repository.SettingsRepository
import ru.tortador.lki.repository.TradeRepository
import ru.tortador.lki.repository.TransfersRepository
import ru.tortador.lki.util.preferences.BrokerPreferences

val mainKoinModule = module {

    // single keeps one instance per Koin container, built on the first request and handed to every
    // later get() for that type.
    single {
        BrokerPreferences(
            get()
        )
    }
    single { ErrorHandler(get()) }
    single { SignalRClient(get(), get(), get()) }
    // bind also registers the result under BrokerAPI, so a constructor asking for BrokerAPI
    // receives this same singleton without needing its own definition.
    single { RetrofitInstance.api(get(), get(), get()) }.bind(BrokerAPI::class)
    // Same pattern for CmsAPI: one instance, also reachable through the CmsAPI type.
    single { RetrofitInstance.cmsApi(get(), get()) }.bind(CmsAPI::class)

    // Repositories are singletons, so any state they keep in memory is shared by every view model
    // that injects them.
    single { TokenRepository(get(), get(), get()) }
    single { PortfolioRepository(get(), get()) }
    single { AuthRepository(get(), get()) }
    single { MoreRepository(get()) }
    single { AccessRepository(get()) }
    single { TransfersRepository(get()) }
    single { NonTradeRepository(get()) }
    single { AccreditationRepository(get()) }

    // Takes no constructor arguments, so it depends on nothing else in this graph.
    single { SettingsRepository() }

    single { MoreRepository(get()) }
    single { BuyRepository(get()) }
    single { InstrumentRepository(get()) }
    single { TradeRepository(get()) }
    single { ProfileRepository(get()) }
    single { ReportRepository(get()) }
    single { OrderBookRepository(get()) }
    single { NotificationsRepository(get()) }
    single { OfferRepository(get()) }

    // factory builds a new MainViewModel on every request, and Koin keeps no reference to it, so
    // whoever requests it owns its lifetime. Each of the six get() calls resolves one constructor
    // parameter by its type, so adding a parameter to the constructor needs one more get() here.
    factory {
        MainViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory { PortfolioViewModel(get(), get(), get()) }
    factory { InstrumentViewModel(get(), get()) }
    factory { InstrumentGraphViewModel(get(), get()) }
    factory { MoreViewModel(get(), get(), get()) }
    factory { LoginViewModel(get(), get(), get(), get()) }
    // Has no dependencies, so it can be created without any repository or API.
    factory { AddPinCodeViewModel() }

    factory { AccessViewModel(get(), get()) }
    factory { MoneyViewModel(get(), get(), get()) }
    factory { MoneyHistoryViewModel(get(), get()) }
    factory { SecuritiesViewModel(get(), get()) }

    factory { EDocViewModel(get(), get()) }
    factory { NekvalTestViewModel(get(), get()) }

    factory { BuyViewModel(get(), get()) }
    factory { TradeViewModel(get(), get())}
    factory { FavoriteViewModel(get(), get())}
    factory { TradeHistoryViewModel(get(), get())}
    factory { ReportViewModel(get(), get())}
    factory { PrimaryViewModel(get(), get(), get())}

    // Its three dependencies are resolved by type, so any two parameters of the same singleton
    // type receive the same instance.
    factory { OrderBookViewModel(get(), get(), get()) }

    factory { NotificationsViewModel(get(), get()) }
    factory { OfferViewModel(get(), get()) }

}
