package viewmodel

import viewmodels.HomeViewModel

/** The home view model, as the product screens create it. */
class AcceptOrderModel : HomeViewModel()
