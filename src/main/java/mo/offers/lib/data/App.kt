package mo.offers.lib.data

import java.io.Serializable

/**
 * An app of the offers list; Storage keeps lists of them Java-serialized.
 */
class App : Serializable
