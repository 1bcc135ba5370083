package br.gov.pi.tce.sagres.utils;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * Classe que Fornece ao Sistema Sagres-Leg o recurso de AutoCompletar
 */
public class AutoCompletar extends javax.swing.JFrame {

    /**
     * The field that typed the text; focus returns to it after a pick or when the list closes.
     */
    private Component component = null;
    private Iterator dado = null;
    private List dados = null;
    private String tabela = null;
    private String campo = null;
    private String operador = null;
    private EntityManager entityManager;
    public static AutoCompletar autoCompletar;
    private ObserverListener listener;
    private javax.swing.JList jLDados;
    private javax.swing.JScrollPane jScrollPane1;

    /**
     * Construtor Padrao da Classe AutoCompletar
     * @param em Parametro que recebe java.persistence.EntityManager
     * 
     */
    public AutoCompletar(EntityManager em) {
        entityManager = em;
        initComponents();
    }

    public void setObserverListener(ObserverListener listener) {

        this.listener = listener;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jLDados = new javax.swing.JList();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // No title bar or border, so the frame shows as a bare list next to the field.
        setUndecorated(true);

        jLDados.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(153, 153, 153), 1, true));
        // One-row placeholder model; listaDados replaces it through setListData before the window
        // is shown.
        jLDados.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "" };

            @Override
            public int getSize() {
                return strings.length;
            }

            @Override
            public Object getElementAt(int i) {
                return strings[i];
            }
        });

        jLDados.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLDadosMouseClicked(evt);
            }
        });
        jLDados.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jLDadosKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(jLDados);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 162, Short.MAX_VALUE));

        pack();
    }
    private void jLDadosMouseClicked(java.awt.event.MouseEvent evt) {
        // Only a double click picks a value; a single click just moves the selection.
        if (evt.getClickCount() >= 2) {
            listener.getDado(jLDados.getSelectedValue());
            component.requestFocus();
            setDisposeAutoCompletar();
        }
    }

    private void jLDadosKeyReleased(java.awt.event.KeyEvent evt) {
        // Enter picks the selected value. Up and down stay in the list for navigation, and any
        // other key sends focus back to the field and closes the list so typing goes on there.
        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
            listener.getDado(jLDados.getSelectedValue());
            component.requestFocus();
            setDisposeAutoCompletar();
        } else if (evt.getKeyCode() != java.awt.event.KeyEvent.VK_DOWN && evt.getKeyCode() != java.awt.event.KeyEvent.VK_UP) {
            component.requestFocus();
            setDisposeAutoCompletar();
        }
    }

    /**
     * Metodo responsavel pela acao do recurso de AutoCompletar
     * @param tabela Tabela que sera consultada
     * @param campo Campo da Tabela que sera feita a consulta
     * @param operador Operador que deve ser usado no SQL
     * @param cp Componente que esta recebendo do usuario o conteudo para o AutoCompletar
     * @param texto Conteudo do Componente
     */
    public void listaDados(String tabela, String campo, String operador, Component cp, String texto) {
        dados = new ArrayList();
        component = cp;

        String condicao = null;
        String parametro = null;

        setCampo(campo);
        setOperador(operador);
        setTabela(tabela);

        // o texto digitado e passado como parametro da consulta
        if (operador.equals("LIKE")) {
            condicao = tabela + " WHERE " + campo + " " + operador + " :texto";
            parametro = texto + "%";
        } else {
            condicao = tabela + " WHERE " + campo + " " + operador + " :texto";
            parametro = texto;
        }

        // No row limit here; every matching row is loaded into the list.
        Iterator iterator = entityManager.createQuery(condicao).setParameter("texto", parametro).getResultList().iterator();
        if (iterator.hasNext()) {
            while (iterator.hasNext()) {
                dados.add(iterator.next());
            }
            jLDados.setListData(dados.toArray());

            // Same width as the field, fixed height of 100 px.
            setSize(cp.getSize().width, 100);
            Point point = cp.getLocationOnScreen();
            // With the height of 100 set above, y becomes y - (100 - 120) = y + 20, so the list's
            // top sits 20 px below the top of the field.
            point.move(point.x, point.y - (getSize().height - 120));
            setLocation(point);
            repaint();
            setVisible(true);
            // Shown without taking focus, so keystrokes stay in the field. The list's key listener
            // only runs after ativarAutoCompletar(true) gives it focus.
            ativarAutoCompletar(false);
            setDado(null);
            // The first row starts selected, so Enter or a double click right away returns the
            // first result.
            jLDados.setSelectedIndex(0);
        } else {
            setDisposeAutoCompletar();
        }
    }

    /**
     * Metodo responsavel pela acao do recurso de AutoCompletar
     * @param tabela Tabela que sera consultada
     * @param campo Campo da Tabela que sera feita a consulta
     * @param operador Operador que deve ser usado no SQL
     * @param cp Componente que esta recebendo do usuario o conteudo para o AutoCompletar
     * @param texto Conteudo do Componente
     * @param retornoMaximo Numero Maximo de Resultados
     */
    public void listaDados(String tabela, String campo, String operador, Component cp, String texto, int retornoMaximo) {

        // Values below 1 are raised to 1, e.g. 0 or -5 returns one row at most.
        if (retornoMaximo < 1) {
            retornoMaximo = 1;
        }

        dados = new ArrayList();
        component = cp;

        String condicao = null;
        String parametro = null;

        setCampo(campo);
        setOperador(operador);
        setTabela(tabela);

        // o texto digitado e passado como parametro da consulta
        if (operador.equals("LIKE")) {
            condicao = tabela + " WHERE " + campo + " " + operador + " :texto";
            parametro = texto + "%";
        } else {
            condicao = tabela + " WHERE " + campo + " " + operador + " :texto";
            parametro = texto;
        }

        // Same query as the other overload, cut to retornoMaximo rows.
        List lista = entityManager.createQuery(condicao).setParameter("texto", parametro).setMaxResults(retornoMaximo).getResultList();

        if (lista == null || lista.size() == 0) {
            setDisposeAutoCompletar();
        }

        Iterator iterator = lista.iterator();

        if (iterator.hasNext()) {
            while (iterator.hasNext()) {
                dados.add(iterator.next());
            }
            jLDados.setListData(dados.toArray());

            setSize(cp.getSize().width, 100);
            Point point = cp.getLocationOnScreen();
            point.move(point.x, point.y - (getSize().height - 120));
            setLocation(point);
            repaint();
            setVisible(true);
            ativarAutoCompletar(false);
            setDado(null);
            jLDados.setSelectedIndex(0);
        } else {
            setDisposeAutoCompletar();
        }
    }

    /**
     * Metodo para ativar ou desativar o recurso de AutoCompletar
     * @param valor Boolenao referente ativacao do recurso
     */
    public void ativarAutoCompletar(boolean valor) {
        // false keeps the frame from ever becoming the focused window. true lets arrows and Enter
        // reach the list.
        setFocusableWindowState(valor);
        setFocusable(valor);
        jLDados.setFocusable(valor);
        // The selection goes back to the first row on every call.
        jLDados.setSelectedIndex(0);
        jLDados.requestFocus();
    }

    /**
     * Metodo para desativsar por completo o recurso de Auto Completar
     */
    public void setDisposeAutoCompletar() {
        // dispose() frees the native window but keeps the instance; the next listaDados shows it
        // again with setVisible(true).
        dispose();
    }

    /**
     * Metodo GET do Apontador do Conteudo Selecionado na JList
     * @return Iterator Conteudo Selecionado
     */
    public Iterator getDado() {
        return dado;
    }

    /**
     * Metodo SET do Apontador do Conteudo que Sera Selecionado na JList
     * @param dado Conteudo que sera Selecionado
     */
    public void setDado(Iterator dado) {
        this.dado = dado;
    }

    /**
     * Metodo GET da Tabela
     * @return Tabela Consultada
     */
    public String getTabela() {
        return tabela;
    }

    /**
     * Metodo SET da Tabela
     * @param tabela Tabela Consultada
     */
    public void setTabela(String tabela) {
        this.tabela = tabela;
    }

    /**
     * Metodo GET do Nome do Campo Selecionado na tabela
     * @return String Nome do Campo
     */
    public String getCampo() {
        return campo;
    }

    /**
     * Metodo SET do Nome do Campo na tabela
     * @param campo Nome do Campo na tabela
     */
    public void setCampo(String campo) {
        this.campo = campo;
    }

    /**
     * Metodo GET do Operador Utilizado
     * @return String Operador
     */
    public String getOperador() {
        return operador;
    }

    /**
     * Metodo SET do Operador Utilizado
     * @param operador Operador Utilizado
     */
    public void setOperador(String operador) {
        this.operador = operador;
    }
}
