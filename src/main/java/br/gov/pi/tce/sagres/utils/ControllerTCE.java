/*
 * Base controller for entity type T that holds an EntityManager and one bean validator factory for
 * each instance. atualizarLista and atualizarObjeto roll back the open transaction, begin a new
 * one, run the given query and refresh what it returns from the database, so unsaved edits on
 * managed entities are discarded. They need an active transaction when called, because JPA
 * rollback throws IllegalStateException otherwise. validateEntity joins constraint messages into
 * one string, and makeBinding links a bean property to a Swing component property. The string
 * constants are status hints for the form buttons.
 */
package br.gov.pi.tce.sagres.utils;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * Classe que Fornece ao Sistema Sagres-Leg a os Controllers 
 */
public class ControllerTCE<T> {

    /**
     * Hint texts for each button state; the SEM_ATUALIZAR variants leave out the instruction to
     * click 'Atualizar'.
     */
    public static final String MSG_BOTAO_NOVO = "Preencha os campos e clique em 'Salvar'. Para cancelar, clique em 'Atualizar'.";
    public static final String MSG_BOTAO_NOVO_SEM_ATUALIZAR = "Preencha os campos e clique em 'Salvar'.";
    public static final String MSG_BOTAO_REMOVER = "Clique em 'Salvar' para efetivar a exclus\u00e3o, ou clique em 'Atualizar' para cancelar.";
    public static final String MSG_BOTAO_REMOVER_SEM_ATUALIZAR = "Clique em 'Salvar' para efetivar a Exclus\u00e3o.";
    public static final String MSG_BOTAO_ATUALIZAR = "Para cadastrar clique em 'Novo', para excluir, selecione o item e clique 'Remover'.";
    public static final String MSG_BOTAO_SALVAR_SUCESSO = "Transa\u00e7\u00e3o conclu\u00edda com sucesso.";
    public static final String MSG_BOTAO_SALVAR_ERRO = "N\u00e3o foi poss\u00edvel efetivar opera\u00e7\u00e3o.";
    private EntityManager entityManager;
    /**
     * Built once per controller and reused by every validateEntity call.
     */
    private ValidatorFactory factory = Validation.buildDefaultValidatorFactory();

    /**
     * Construtor Padrao
     * @param entityManager Parametro que recebe java.persistence.EntityManager
     */
    public ControllerTCE(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * Referencia do EntityManager
     * @return EntityManager EntityManager
     */
    public EntityManager getEntityManager() {
        return entityManager;
    }

    /**
     * Referencia do EntityManager
     * @param entityManager EntityManager
     */
    protected void setEntityManager(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    /**
     * Metodo responsavel pela atualizacao na entidade
     * @param query Query
     */
    protected java.util.Collection atualizarLista(Query query) {
        // Rolling back drops pending changes in the current transaction, and begin reopens one so
        // later saves still have a transaction.
        getEntityManager().getTransaction().rollback();
        getEntityManager().getTransaction().begin();
        Collection data = query.getResultList();
        // Refresh overwrites each managed entity's fields with stored values, so an object edited
        // in the form but not saved shows database data again.
        for (Object entity : data) {
            getEntityManager().refresh(entity);
        }
        return data;
    }

    /**
     * Metodo responsavel pela atualizacao na entidade
     * @param query Query
     */
    protected T atualizarObjeto(Query query) {
        getEntityManager().getTransaction().rollback();
        getEntityManager().getTransaction().begin();
        T data;
        try {
            // Only the first row is used. An empty result (get(0) fails) returns null; database
            // errors reach the caller.
            data = (T) query.setMaxResults(1).getResultList().get(0);
            // Only this single row is reloaded from the database.
            getEntityManager().refresh(data);
        } catch (IndexOutOfBoundsException e) {
            data = null;
        }
        return data;
    }

    /**
     * Metodo responsavel validacao de entidades
     * @param t Entidade
     */
    protected String validateEntity(T t) {

        // Messages are joined with newlines; two violations with messages "a" and "b" give "a\nb".
        String erros = "";
        Validator validator = factory.getValidator();
        Set<ConstraintViolation<T>> constraintViolations = validator.validate(t);

        Iterator it = constraintViolations.iterator();

        while (it.hasNext()) {
            if (!erros.equals("")) {
                erros += "\n";
            }
            erros += ((ConstraintViolation) it.next()).getMessage();
        }
        // Null, not an empty string, signals a valid entity.
        return erros.equals("") ? null : erros;
    }

    /**
     * READ_WRITE copies changes both ways; the property is wrapped as an EL expression, so "nome"
     * becomes "${nome}". The returned binding still needs bind() before it takes effect.
     */
    public AutoBinding makeBinding(Object objectSource, String propertySource, Component componentTarget, String propertyTarget) {
        return Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, objectSource, ELProperty.create("${" + propertySource + "}"), componentTarget, BeanProperty.create(propertyTarget));
    }
}
