/*
 * Beans-binding converter between saldo type codes and their labels, "0" for Devedor and "1" for
 * Credor, with every other value treated as Misto.
 */
package br.gov.pi.tce.sagres.utils;

import org.jdesktop.beansbinding.Converter;

/**
 * Classe para converter o codigo do tipo de saldo em sua descricao
 * @see org.jdesktop.beansbinding.Converter
 */
public class ConverterSaldo extends Converter {

    @Override
    public Object convertForward(Object value) {
        String s = (String) value;

        // A null value throws NullPointerException, since equals is called on it.
        if (s.equals("0")) {
            return "0 - Devedor";
        } else if (s.equals("1")) {
            return "1 - Credor";
        } else {
            return "2 - Misto";
        }

    }

    @Override
    public Object convertReverse(Object value) {
        String s = (String) value;

        if (s.equals("0 - Devedor")) {
            return "0";
        } else if (s.equals("1 - Credor")) {
            return "1";
        } else {
            return "2";
        }
    }
}
