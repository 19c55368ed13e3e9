package t1

typealias q0_2 = datastore.CacheState
typealias d_2 = datastore.DataState
typealias r0_2 = datastore.InitialState
typealias j0_2 = datastore.StaleState
typealias h0_2 = datastore.FinalState
