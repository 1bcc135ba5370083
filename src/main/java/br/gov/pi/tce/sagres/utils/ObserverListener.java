package br.gov.pi.tce.sagres.utils;

/**
 * Interface que recebe o Conteudo Selecionado no AutoCompletar
 */
public interface ObserverListener {

    /**
     * Metodo chamado quando o usuario seleciona um Conteudo na JList do AutoCompletar
     * @param dado Conteudo Selecionado
     */
    void getDado(Object dado);
}
