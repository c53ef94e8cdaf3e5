package viewmodel

import viewmodels.HomeViewModel

/** The home view model under the name the product screens create it by. */
class AcceptOrderModel : HomeViewModel()
