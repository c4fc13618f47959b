package hec.dataexchange.services.data;

/**
 * The data exchange configuration that the program edits. The context carries it under
 * "DATA_EXCHANGE_CONFIGURATION".
 */
public class DataExchangeConfiguration {
}
